/*
 * Handles a tap on a rendered banner: it passes the ad's target url to Utils.openUrl, tells the
 * publisher's listener, then sends a click report for the ad that the response callback stored on
 * the banner.
 */
package com.quavitra.mumudroidadapter;

import android.view.View;

import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.models.ReportType;
import com.quavitra.mumudroidadapter.utils.Utils;

/**
 * @Description: 监听Banner点击
 */
public final class BannerClickListener implements View.OnClickListener {
    public final BannerRenderTask bannerTask;

    public BannerClickListener(BannerRenderTask task) {
        this.bannerTask = task;
    }

    @Override
    public final void onClick(View v) {
        // Opening runs first, so an exception here stops both the listener call and the click
        // report.
        Utils.openUrl(bannerTask.callback.context, bannerTask.url, bannerTask.callback.banner.ad.open_url_by_package);
        BaseListener listener = bannerTask.callback.listener;
        if (listener != null) {
            listener.onClick();
        }
        // 点击统计
        bannerTask.callback.banner.unionApi.report(bannerTask.callback.context, bannerTask.callback.adSrc, bannerTask.callback.banner.ad,
                ReportType.click, null);
    }
}
