/*
 * Forwards interstitial display events from the ad SDK to the listener held by the owning
 * Interstitial, and logs each one with the owner's union tag first. Close, show and bar click
 * become onClose, onShow and onClick; skip and completion are only logged.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.utils.Log;

import sdk.InterstitialInteractionListener;

public final class InterstitialEventCallback implements InterstitialInteractionListener {
    
    /**
     * The owner's listener field is read on every event, so each event goes to whatever listener
     * the owner holds at that moment; a null listener drops the event.
     */
    public final Interstitial owner;

    public InterstitialEventCallback(Interstitial owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClose() {
        Log.i(owner.getUnion() + " onAdClose");
        if (this.owner.listener != null) {
            this.owner.listener.onClose();
        }
    }

    @Override
    public final void onAdShow() {
        Log.i(owner.getUnion() + " onAdShow");
        if (this.owner.listener != null) {
            this.owner.listener.onShow();
        }
    }

    @Override
    public final void onAdVideoBarClick() {
        Log.i(owner.getUnion() + " onAdVideoBarClick");
        if (this.owner.listener != null) {
            this.owner.listener.onClick();
        }
    }

    @Override
    public final void onSkippedVideo() {
        Log.i(owner.getUnion() + " onSkippedVideo");
    }

    @Override
    public final void onVideoComplete() {
        Log.i(owner.getUnion() + " onVideoComplete");
    }
}
