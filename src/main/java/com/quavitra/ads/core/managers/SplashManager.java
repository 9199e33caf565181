/*
 * Drives one splash slot. showSplash stores the listener and requests the source list for a unit
 * id. SplashRequestCallback passes the list to showSplashFrom, which shows the first source
 * through its network's adapter with a SplashEventListener. Every failure ends in showSplashNext,
 * which drops the head and retries with the rest: no usable adapter, an exception, or the
 * adapter's own onFailure.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.adapter.SplashAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.BaseRequest;
import com.quavitra.ads.utils.Log;

import java.util.List;

/**
 * Splash 管理类。与 Banner 不同，只有最后一个广告源也失败时才通知 onFailure，
 * 因为接入方收到失败就会离开开屏页。
 */
public class SplashManager {

    /**
     * Holds the sources still to try, with the one being shown at index 0. Each retry replaces it
     * with a subList view one element shorter.
     */
    public List sources;
    public SplashListener listener;

    public SplashAdapter currentAdapter;

    public final void showSplashFrom(Activity activity, ViewGroup group, List adsrc) {
        sources = adsrc;
        if (sources == null || sources.isEmpty()) {
            if (listener != null) {
                listener.onFailure(400, "showSplash sources empty");
            }
            return;
        }
        AdSrc src = (AdSrc) sources.get(0);
        try {
            InitAdapter initAdapter = GAD.getInitAdapter(src.unionid);
            // A source is used only when its network's InitAdapter exists and reports init
            // success. Otherwise it is skipped like a failure with code 400.
            SplashAdapter adapter = initAdapter != null && initAdapter.isInitSuccess() ? GAD.getSplashAdapter(src.unionid) : null;
            if (adapter != null) {
                currentAdapter = adapter;
                adapter.showSplash(activity, src, group, new SplashEventListener(this, activity, group, src));
            } else {// 未找到对应的 SplashAdapter 或未初始化成功
                showSplashNext(activity, group, 400, "showSplash " + src.unionid + " SplashAdapter is null or not init");
            }
        } catch (Exception e) {
            Log.e("showSplash Exception:" + e.getMessage());
            showSplashNext(activity, group, 500, "showSplash Exception: " + e.getClass().getSimpleName());
        }
    }

    /**
     * 尝试下一个广告源；没有剩余时通知失败
     */
    public final void showSplashNext(Activity activity, ViewGroup group, int code, String msg) {
        // Take three sources A, B, C. A fails, so A's splash is destroyed and showSplashFrom runs
        // on [B, C]. B fails, giving [C]. C then fails with size 1, so the listener receives C's
        // code and message.
        if (sources != null && sources.size() > 1) {
            destroySplash();
            showSplashFrom(activity, group, sources.subList(1, sources.size()));
        } else if (listener != null) {
            listener.onFailure(code, msg);
        }
    }

    public void destroySplash() {
        if (currentAdapter != null) {
            currentAdapter.destroySplash();
        }
    }

    /**
     * 展示开屏广告
     */
    public void showSplash(Activity activity, ViewGroup group, String unitid, SplashListener listener) {
        this.listener = listener;
        // The listener is stored before the request starts, so the failure paths in showSplashFrom
        // and the event listeners can reach it.
        new BaseRequest().setUnitid(unitid).setCallback(
                new SplashRequestCallback(this, activity, group, listener)
        ).request();
    }
}
