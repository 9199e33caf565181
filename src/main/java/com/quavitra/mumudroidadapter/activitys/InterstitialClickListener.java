/*
 * Handles taps on the interstitial's open button: it opens the stored URL using the ad's
 * open_url_by_package flag, then reports a click with the app and unit ids.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.view.View;

import com.quavitra.ads.models.ReportType;
import com.quavitra.mumudroidadapter.utils.Utils;

public final class InterstitialClickListener implements View.OnClickListener {
    
    public final InterstitialActivity activity;
    public final String url;
    public final String appId;
    public final String unitId;
    
    public InterstitialClickListener(InterstitialActivity activity, String url, String appId, String unitId) {
        this.activity = activity;
        this.url = url;
        this.appId = appId;
        this.unitId = unitId;
    }
    
    @Override
    public final void onClick(View v) {
        // Reads the ad from the activity at tap time; onCreate sets it before attaching this
        // listener.
        Utils.openUrl(this.activity, this.url, this.activity.ad.open_url_by_package);
        activity.unionApi.report(activity.getApplicationContext(), appId, unitId, activity.ad, ReportType.click, null);
    }
    
}
