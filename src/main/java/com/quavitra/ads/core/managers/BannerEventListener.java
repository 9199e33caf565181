/*
 * Relays events from one banner adapter attempt back to its BannerManager. Show and click events
 * are first sent as a ReportRequest tagged with the source id, and then each event is forwarded to
 * the manager's listener. On failure it asks the manager to try the next source before it forwards
 * the failure.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.requests.ReportRequest;
import com.quavitra.ads.utils.Log;

public final class BannerEventListener implements BannerListener {

    /**
     * manager.listener is read when each event arrives rather than captured here, so events reach
     * whichever listener the latest showBanner call stored.
     */
    public final BannerManager manager;
    public final Activity activity;
    public final ViewGroup group;
    public final AdSrc src;

    public BannerEventListener(BannerManager manager, Activity activity, ViewGroup group, AdSrc src) {
        this.manager = manager;
        this.activity = activity;
        this.group = group;
        this.src = src;
    }

    @Override
    public void onShow() {
        Log.i("banner onShow");
        new ReportRequest().setSrcid(this.src.id).setType(ReportType.display).request();
        if (manager.listener != null) {
            manager.listener.onShow();
        }
    }

    @Override
    public void onClick() {
        Log.i("banner onClick");
        new ReportRequest().setSrcid(this.src.id).setType(ReportType.click).request();
        if (manager.listener != null) {
            manager.listener.onClick();
        }
    }

    @Override
    public void onClose() {
        // Close events are forwarded but not reported.
        Log.i("banner onClose");
        if (manager.listener != null) {
            manager.listener.onClose();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("banner onFailure " + code + ", " + msg);
        // The fallback runs before the listener hears of the failure. With sources [A,B], a
        // failure from A starts B's attempt first. When only one source is left, showBannerNext
        // does nothing.
        manager.showBannerNext(this.activity, this.group);
        if (manager.listener != null) {
            manager.listener.onFailure(code, msg);
        }
    }
}
