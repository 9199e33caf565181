/*
 * One instance is created for each source that RewardVideoManager tries to load. Every event is
 * logged and forwarded to whatever listener the manager holds when the event fires. onShow and
 * onClick also send a report tagged with this source's id. onFailure first asks the manager to try
 * the next source, then forwards the failure.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.requests.ReportRequest;
import com.quavitra.ads.utils.Log;

/**
 * Bound to one source: reports display and click for it and forwards every event to the manager's
 * listener; a failure first moves on to the next source.
 */
public final class RewardVideoEventListener implements RewardVideoListener {

    public final RewardVideoManager manager;
    public final Activity activity;
    public final AdSrc src;

    public RewardVideoEventListener(RewardVideoManager manager, Activity activity, AdSrc src) {
        this.manager = manager;
        this.activity = activity;
        this.src = src;
    }

    @Override
    public void onLoad() {
        Log.i("loadRewardVideo onLoad");
        // The listener is read from the manager on each event, not captured here, so a listener
        // set on the manager later also receives this source's events.
        if (manager.listener != null) {
            manager.listener.onLoad();
        }
    }

    @Override
    public void onReward(boolean verified, String amount, int code) {
        Log.i("loadRewardVideo onReward " + verified + ", " + amount);
        if (manager.listener != null) {
            manager.listener.onReward(verified, amount, code);
        }
    }

    @Override
    public void onShow() {
        Log.i("loadRewardVideo onShow");
        // The report goes out before forwarding, so it is sent even if the caller's onShow throws.
        new ReportRequest().setSrcid(this.src.id).setType(ReportType.display).request();
        if (manager.listener != null) {
            manager.listener.onShow();
        }
    }

    @Override
    public void onClick() {
        Log.i("loadRewardVideo onClick");
        new ReportRequest().setSrcid(this.src.id).setType(ReportType.click).request();
        if (manager.listener != null) {
            manager.listener.onClick();
        }
    }

    @Override
    public void onClose() {
        Log.i("loadRewardVideo onClose");
        if (manager.listener != null) {
            manager.listener.onClose();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("loadRewardVideo onFailure " + code + ", " + msg);
        // Unlike SplashEventListener, the failure is also forwarded, so the caller hears onFailure
        // once for every source that fails, not only the last.
        manager.loadRewardVideoNext(this.activity);
        if (manager.listener != null) {
            manager.listener.onFailure(code, msg);
        }
    }
}
