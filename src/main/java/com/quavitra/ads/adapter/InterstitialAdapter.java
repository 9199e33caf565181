/*
 * Interstitial contract: loadInterstitial with a listener, check isReady, then showInterstitial,
 * and finally destroyInterstitial to release it.
 */
package com.quavitra.ads.adapter;

import android.app.Activity;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;

public interface InterstitialAdapter extends BaseAdapter {

    void loadInterstitial(Activity activity, AdSrc src, InterstitialListener listener);

    boolean isReady();

    void showInterstitial(Activity activity);

    void destroyInterstitial();
}
