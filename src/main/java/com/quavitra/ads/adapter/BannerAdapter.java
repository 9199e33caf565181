/*
 * Banner contract: showBanner takes the activity, ad source, container and listener; destroyBanner
 * is the matching teardown.
 */
package com.quavitra.ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;

public interface BannerAdapter extends BaseAdapter {

    void showBanner(Activity activity, AdSrc src, ViewGroup container, BannerListener listener);

    void destroyBanner();
}
