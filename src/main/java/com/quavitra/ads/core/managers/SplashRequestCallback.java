/*
 * Bridges the source-list request to SplashManager. A successful list goes unchanged to
 * showSplashFrom with the captured activity and container; that method reports a null or empty
 * list as a 400 failure. A failed request goes straight to the caller's listener.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.callbacks.RequestCallback;

import java.util.List;

public final class SplashRequestCallback implements RequestCallback {

    public final SplashManager manager;
    public final Activity activity;
    public final ViewGroup group;
    public final SplashListener listener;

    public SplashRequestCallback(SplashManager manager, Activity activity, ViewGroup group, SplashListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.group = group;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<AdSrc> rows, boolean cached) {
        manager.showSplashFrom(activity, group, rows);
    }

    @Override
    public void onFail(int code, String msg) {
        // This is the listener passed to showSplash, so a failed request never reaches
        // showSplashNext.
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }
}
