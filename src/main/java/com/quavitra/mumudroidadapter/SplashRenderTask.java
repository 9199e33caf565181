/*
 * Builds the splash view on the UI thread from the downloaded image file, registers the skip
 * button on the shared Splash object, starts its countdown and puts the view into the publisher's
 * container. The display report is sent only after the view is added and onShow is called. An
 * exception is logged and reported as a 400 failure.
 */
package com.quavitra.mumudroidadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.utils.Log;

import java.io.File;

public final class SplashRenderTask implements Runnable {
    public final SplashPicListener picListener;
    public final File picFile;

    public SplashRenderTask(SplashPicListener picListener, File picFile) {
        this.picListener = picListener;
        this.picFile = picFile;
    }

    @Override
    public final void run() {
        try {
            // Passing the container with attachToRoot false gives the root layout params that
            // match the container, without adding the view yet.
            View adView = LayoutInflater.from(picListener.callback.context).inflate(R.layout.layout_quavitra_splash, picListener.callback.container, false);
            ImageView picView = adView.findViewWithTag("adpic");
            TextView adClickView = adView.findViewWithTag("adclick");
            if (picListener.showAdTip == 0) {
                TextView adTipView = adView.findViewWithTag("adtip");
                adTipView.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(picListener.callback.splash.ad.ad_tip)) {
                TextView adTipView = adView.findViewWithTag("adtip");
                adTipView.setText(picListener.callback.splash.ad.ad_tip);
            }

            // 跳过按钮
            picListener.callback.splash.skipView = adView.findViewWithTag("close");

            picListener.callback.splash.skipView.setOnClickListener(new SplashSkipClickListener(this));

            // 开启倒计时
            picListener.callback.splash.handler.postDelayed(picListener.callback.splash.countdownTask,500L);

            RequestManager requestManager = com.bumptech.glide.Glide.with(picListener.callback.context);
            requestManager.load(picFile).into(picView);


            // An empty url or "#" means there is no click target, so the click area is hidden
            // instead of wired.
            if (TextUtils.isEmpty(picListener.clickUrl) || picListener.clickUrl.equals("#")) {
                adClickView.setVisibility(View.GONE);
            } else {
                //点击事件
                adClickView.setOnClickListener(new SplashAdClickListener(this));
            }
            picListener.callback.container.removeAllViews();
            picListener.callback.container.addView(adView);
            if (picListener.callback.listener != null) {
                //展示回调
                picListener.callback.listener.onShow();
            }

            //曝光统计
            picListener.callback.splash.unionApi.report(picListener.callback.context, picListener.callback.adSrc, picListener.adId, ReportType.display, null);

        } catch (Exception e) {
            Log.e("Splash UI展示异常：" + e.getMessage());
            if (picListener.callback.listener != null) {
                picListener.callback.listener.onFailure(400,"Splash UI展示异常");
            }
        }
    }
}
