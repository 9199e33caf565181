/*
 * Takes a splash ad from load to the screen. Each load or render result stores the SplashAd on the
 * owning Splash, and each failure reports onFailure with code 400 and the SDK message. Only a
 * successful render attaches a SplashEventCallback and puts the ad's view into the container. A
 * plain load success notifies no listener.
 */
package com.quavitra.csjadapter;

import android.view.View;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.SplashListener;

import sdk.AdError;
import sdk.SplashAd;
import sdk.SplashLoadListener;

public final class SplashLoadCallback implements SplashLoadListener {

    public final Splash owner;
    public final SplashListener listener;
    public final ViewGroup container;

    public SplashLoadCallback(Splash owner, SplashListener listener, ViewGroup container) {
        this.owner = owner;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public final void onSplashLoadFail(AdError error) {
        if (this.listener != null) {
            this.listener.onFailure(400, error.getMsg());
        }
    }

    @Override
    public final void onSplashLoadSuccess(SplashAd splashAd) {
        // Stores the ad without showing it; nothing appears until the render succeeds.
        this.owner.splashAd = splashAd;
    }

    @Override
    public final void onSplashRenderFail(SplashAd splashAd, AdError error) {
        this.owner.splashAd = splashAd;
        if (this.listener != null) {
            this.listener.onFailure(400, error.getMsg());
        }
    }

    @Override
    public final void onSplashRenderSuccess(SplashAd splashAd) {
        this.owner.splashAd = splashAd;
        splashAd.setSplashAdListener(new SplashEventCallback(this));

        View splashView = splashAd.getSplashView();
        // Clearing the container first leaves the splash view as its only child.
        this.container.removeAllViews();
        this.container.addView(splashView);
    }
}
