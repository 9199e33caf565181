/*
 * Requests a mumudroid splash and gives SplashAdCallback everything it needs to render into the
 * container. The countdown state lives here and is shared with SplashCountdownTask, which runs on
 * this handler, writes to skipView and counts down countdown. closeFlag 6 stops further ticks, so
 * the splash is closed only once. destroySplash removes any pending ticks.
 */
package com.quavitra.mumudroidadapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.SplashAdapter;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.mumudroidadapter.api.UnionApi;
import com.quavitra.mumudroidadapter.models.Ad;

/**
 * mumudroid 开屏：拉取广告、下载图片后渲染，倒计时结束或点跳过时关闭
 */
public class Splash implements SplashAdapter {
    public static final Splash INSTANCE = new Splash();
    public Ad ad;
    public final UnionApi unionApi = new UnionApi();
    /**
     * The main looper is used so the ticks can update skipView on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * There is one Runnable per adapter, so removeCallbacks in destroySplash finds the posts it
     * made.
     */
    public final Runnable countdownTask = new SplashCountdownTask(this);
    public SplashListener listener;
    public TextView skipView;
    /**
     * 剩余秒数
     */
    public int countdown = 5;
    /**
     * 6 表示已关闭
     */
    public int closeFlag = 0;

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Splash();
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.mumudroid);
    }

    @Override
    public void showSplash(Activity activity, AdSrc src, ViewGroup container, SplashListener listener) {
        this.listener = listener;
        unionApi.getAd(activity.getApplicationContext(), Init.appId, src.getStr("UnitId"),
                new SplashAdCallback(this, src, activity, listener, activity.getApplicationContext(), container));
    }

    @Override
    public void destroySplash() {
        // Only pending ticks are removed. countdown and closeFlag are not reset.
        handler.removeCallbacks(countdownTask);
    }
}
