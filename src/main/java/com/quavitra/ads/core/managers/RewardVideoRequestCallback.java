/*
 * Bridges the source-list request to RewardVideoManager. Every returned source gets the caller's
 * extra map, then the list goes to loadRewardVideoFrom. A failed request reaches only the caller's
 * listener.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.callbacks.RequestCallback;

import java.util.List;
import java.util.Map;

/**
 * Hands the caller's extra values to every source before loading.
 */
public final class RewardVideoRequestCallback implements RequestCallback {

    public final RewardVideoManager manager;
    public final Map<String, String> extra;
    public final Activity activity;
    public final RewardVideoListener listener;

    public RewardVideoRequestCallback(RewardVideoManager manager, Map<String, String> extra, Activity activity, RewardVideoListener listener) {
        this.manager = manager;
        this.extra = extra;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<AdSrc> rows, boolean cached) {
        // A null list skips the loop but is still handed to loadRewardVideoFrom.
        if (rows != null) {
            for (AdSrc src : rows) {
                // All sources share this one map object, so entries the caller changes afterwards
                // are seen by every source.
                src.extras = extra;
            }
        }
        manager.loadRewardVideoFrom(activity, rows);
    }

    @Override
    public void onFail(int code, String msg) {
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }
}
