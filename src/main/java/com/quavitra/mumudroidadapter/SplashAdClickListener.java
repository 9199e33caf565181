/*
 * Handles a tap on the splash ad's click area: it opens the click url, then notifies the listener,
 * sends a click report, stops the countdown and sets the skip label to its fixed text so it no
 * longer counts down.
 */
package com.quavitra.mumudroidadapter;

import android.view.View;

import com.quavitra.ads.models.ReportType;
import com.quavitra.mumudroidadapter.utils.Utils;

public final class SplashAdClickListener implements View.OnClickListener {

    public final SplashRenderTask renderTask;

    public SplashAdClickListener(SplashRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public final void onClick(View v) {

        SplashAdCallback callback = renderTask.picListener.callback;

        Utils.openUrl(callback.context, renderTask.picListener.clickUrl, callback.splash.ad.open_url_by_package);
        // The steps after opening the url are wrapped so that a failure only prints a stack trace;
        // openUrl itself sits outside and can still throw.
        try {
            //1. 接入方要处理的点击操作
            if (callback.listener != null)
                callback.listener.onClick();

            //2.点击统计
            Splash splash = callback.splash;

            splash.unionApi.report(callback.context, callback.adSrc, splash.ad, ReportType.click, null);

            //3.移除倒计时任务
            splash.handler.removeCallbacks(splash.countdownTask);

            //4.点击后修改跳过按钮显示文字 不倒计时了
            callback.splash.skipView.setText(callback.activity.getString(R.string.quavitra_skip));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
