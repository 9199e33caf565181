/*
 * Relays splash click, close and show events, without logging, to the listener of the
 * SplashLoadCallback that created this callback. The SplashAd arguments and the close type value
 * are ignored.
 */
package com.quavitra.csjadapter;

import sdk.SplashAd;
import sdk.SplashInteractionListener;

public final class SplashEventCallback implements SplashInteractionListener {

    public final SplashLoadCallback owner;

    public SplashEventCallback(SplashLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSplashAdClick(SplashAd ignored) {
        // Uses the same listener that receives load and render failures in SplashLoadCallback.
        if (this.owner.listener != null) {
            this.owner.listener.onClick();
        }
    }

    @Override
    public final void onSplashAdClose(SplashAd ignored, int ignored2) {
        if (this.owner.listener != null) {
            this.owner.listener.onClose();
        }
    }

    @Override
    public final void onSplashAdShow(SplashAd ignored) {
        if (this.owner.listener != null) {
            this.owner.listener.onShow();
        }
    }
}
