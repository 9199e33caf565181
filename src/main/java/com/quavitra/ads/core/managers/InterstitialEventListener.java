/*
 * Relays events from one interstitial adapter load back to its InterstitialManager. Load and close
 * events are only logged and forwarded. Show and click events are also sent as a ReportRequest
 * tagged with the source id and the type display or click. A failure triggers the manager's
 * fallback to the next source before the manager's listener is told.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.requests.ReportRequest;
import com.quavitra.ads.utils.Log;

public final class InterstitialEventListener implements InterstitialListener {

    /**
     * The manager's listener field is read at each event, so events go to whichever listener the
     * latest loadInterstitial call stored.
     */
    public final InterstitialManager manager;
    public final Activity activity;
    public final AdSrc src;

    public InterstitialEventListener(InterstitialManager manager, Activity activity, AdSrc src) {
        this.manager = manager;
        this.activity = activity;
        this.src = src;
    }

    @Override
    public void onLoad() {
        Log.i("loadInterstitial onLoad");
        if (manager.listener != null) {
            manager.listener.onLoad();
        }
    }

    @Override
    public void onShow() {
        Log.i("loadInterstitial onShow");
        new ReportRequest().setSrcid(this.src.id).setType(ReportType.display).request();
        if (manager.listener != null) {
            manager.listener.onShow();
        }
    }

    @Override
    public void onClick() {
        Log.i("loadInterstitial onClick");
        new ReportRequest().setSrcid(this.src.id).setType(ReportType.click).request();
        if (manager.listener != null) {
            manager.listener.onClick();
        }
    }

    @Override
    public void onClose() {
        Log.i("loadInterstitial onClose");
        if (manager.listener != null) {
            manager.listener.onClose();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("loadInterstitial onFailure " + code + ", " + msg);
        // With sources [A,B], A's failure starts B loading and only then forwards A's failure.
        // When A is the last entry, nothing is retried.
        manager.loadInterstitialNext(this.activity);
        if (manager.listener != null) {
            manager.listener.onFailure(code, msg);
        }
    }
}
