/*
 * Receives the SDK's full-screen video load results for an Interstitial. A successful load stores
 * the ad on the owner and reports onLoad to the listener given at construction. An error is logged
 * and reported as a failure with code 400, and the cache callbacks only log or replace the stored
 * ad.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.utils.Log;

import sdk.FullScreenVideoAdListener;
import sdk.InterstitialAd;

public final class InterstitialVideoCallback implements FullScreenVideoAdListener {

    public final Interstitial owner;
    public final InterstitialListener listener;

    public InterstitialVideoCallback(Interstitial owner, InterstitialListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        Log.e(owner.getUnion() + " onError code=" + code + ",message=" + message);
        if (listener != null) {
            listener.onFailure(400, "csj onError: code=" + code + ",message" + message);
        }
    }

    @Override
    public final void onFullScreenVideoAdLoad(InterstitialAd interstitialAd) {
        Log.i(owner.getUnion() + " onFullScreenVideoAdLoad");
        // Stored before onLoad fires, so the owner already holds the ad when the listener is told.
        owner.interstitialAd = interstitialAd;
        if (listener != null) {
            listener.onLoad();
        }
    }

    @Override
    public final void onFullScreenVideoCached() {
        Log.i(owner.getUnion() + " onFullScreenVideoCached");
    }

    @Override
    public final void onFullScreenVideoCached(InterstitialAd interstitialAd) {
        Log.i(owner.getUnion() + " onFullScreenVideoCached");
        // Overwrites the ad stored by onFullScreenVideoAdLoad, so the owner keeps the most recent
        // object the SDK handed over.
        owner.interstitialAd = interstitialAd;
    }
    
}
