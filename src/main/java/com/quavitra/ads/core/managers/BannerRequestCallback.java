/*
 * Bridges the source-list request to BannerManager. A successful list, even a null or empty one,
 * goes unchanged to showBannerFrom with the activity and container captured at construction. A
 * failed request goes only to the caller's listener.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.callbacks.RequestCallback;

import java.util.List;

public final class BannerRequestCallback implements RequestCallback {

    public final BannerManager manager;
    public final Activity activity;
    public final ViewGroup group;
    public final BannerListener listener;

    public BannerRequestCallback(BannerManager manager, Activity activity, ViewGroup group, BannerListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.group = group;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<AdSrc> rows, boolean cached) {
        manager.showBannerFrom(activity, group, rows);
    }

    @Override
    public void onFail(int code, String msg) {
        // With a null listener, a failed request is dropped without any log line.
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }
}
