/*
 * Interstitial events add onLoad to the common set of callbacks.
 */
package com.quavitra.ads.listeners;

public interface InterstitialListener extends BaseListener {

    void onLoad();
}
