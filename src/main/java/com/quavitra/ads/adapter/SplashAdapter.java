/*
 * Splash contract: showSplash renders into the given container and reports through a listener;
 * destroySplash is the matching teardown.
 */
package com.quavitra.ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;

public interface SplashAdapter extends BaseAdapter {

    void showSplash(Activity activity, AdSrc src, ViewGroup container, SplashListener listener);

    void destroySplash();
}
