/*
 * One instance is created for each source that SplashManager tries to show. Display and click send
 * a report tagged with this source's id before reaching the manager's listener, and close is only
 * forwarded. A failure is not forwarded but handed to showSplashNext.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.requests.ReportRequest;
import com.quavitra.ads.utils.Log;

/**
 * Bound to one source: reports display and click for it and forwards to the manager's listener.
 */
public final class SplashEventListener implements SplashListener {

    public final SplashManager manager;
    public final Activity activity;
    public final ViewGroup group;
    public final AdSrc src;

    public SplashEventListener(SplashManager manager, Activity activity, ViewGroup group, AdSrc src) {
        this.manager = manager;
        this.activity = activity;
        this.group = group;
        this.src = src;
    }

    @Override
    public void onShow() {
        Log.i("splash onShow");
        new ReportRequest().setSrcid(this.src.id).setType(ReportType.display).request();
        // The listener is read from the manager when the event fires, so it is the one stored by
        // the latest showSplash call.
        if (manager.listener != null) {
            manager.listener.onShow();
        }
    }

    @Override
    public void onClick() {
        Log.i("splash onClick");
        new ReportRequest().setSrcid(this.src.id).setType(ReportType.click).request();
        if (manager.listener != null) {
            manager.listener.onClick();
        }
    }

    @Override
    public void onClose() {
        Log.i("splash onClose");
        if (manager.listener != null) {
            manager.listener.onClose();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("splash onFailure " + code + ", " + msg);
        // showSplashNext tries the remaining sources and calls the listener's onFailure, with this
        // code and message, only when none are left.
        manager.showSplashNext(this.activity, this.group, code, msg);
    }
}
