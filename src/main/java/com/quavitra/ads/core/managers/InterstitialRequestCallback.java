/*
 * Bridges the source-list request to InterstitialManager. The returned sources go unchanged to
 * loadInterstitialFrom with the captured activity, and a failed request reaches only the caller's
 * listener.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.callbacks.RequestCallback;

import java.util.List;

public final class InterstitialRequestCallback implements RequestCallback {

    public final InterstitialManager manager;
    public final Activity activity;
    public final InterstitialListener listener;

    public InterstitialRequestCallback(InterstitialManager manager, Activity activity, InterstitialListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<AdSrc> rows, boolean cached) {
        manager.loadInterstitialFrom(activity, rows);
    }

    @Override
    public void onFail(int code, String msg) {
        // With a null listener, the failure is dropped without any log line.
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }
}
