/*
 * Loads an interstitial by trying AdSrc entries in order, and keeps the adapter that took the load
 * so the ad can be shown later. loadInterstitial stores the listener and sends an
 * InterstitialRequest whose callback receives this manager. loadInterstitialFrom checks the head
 * source's InitAdapter and InterstitialAdapter and starts the load. Any failure calls
 * loadInterstitialNext, which destroys the current adapter's ad and retries with the rest of the
 * list. showInterstitial acts only when isReady, which asks currentAdapter.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.InterstitialRequest;
import com.quavitra.ads.utils.Log;

import java.util.List;

/**
 * Interstitial 管理类
 */
public class InterstitialManager {

    /**
     * Sources still to try, with the one in progress at the head. Each fallback narrows the list
     * by one through subList.
     */
    public List sources;
    public InterstitialListener listener;

    /**
     * Set before loadInterstitial is called on the adapter, so a failure reported during that call
     * still lets loadInterstitialNext destroy it. isReady and showInterstitial also read it.
     */
    public InterstitialAdapter currentAdapter;

    public final void loadInterstitialFrom(Activity activity, List adsrc) {
        sources = adsrc;
        try {
            // Null or empty input does nothing and reports nothing to the listener.
            if (sources != null && sources.size() > 0) {

                final AdSrc src = (AdSrc) sources.get(0);
                InitAdapter initAdapter = GAD.getInitAdapter(src.unionid);
                if (initAdapter != null && initAdapter.isInitSuccess()) {
                    InterstitialAdapter adapter = GAD.getInterstitialAdapter(src.unionid);
                    if (adapter != null) {
                        currentAdapter = adapter;
                        adapter.loadInterstitial(activity, src, new InterstitialEventListener(this, activity, src));
                    }
                    else{// 未找到对应的 InterstitialAdapter
                        Log.e("loadInterstitial "+src.unionid+" InterstitialAdapter is null, loadInterstitialNext");
                        // Fallback runs first, then onFailure. With [A,B,C] where A and B lack
                        // adapters, C starts loading and the listener then hears B's failure
                        // before A's.
                        loadInterstitialNext(activity);
                        if (listener != null) {
                            listener.onFailure(400, "loadInterstitial "+src.unionid+" InterstitialAdapter is null");
                        }
                    }
                } else {// 未找到对应的 InitAdapter 或未初始化成功
                    Log.e("loadInterstitial "+src.unionid+" InitAdapter is null or isInitSuccess is false, loadInterstitialNext");
                    loadInterstitialNext(activity);
                    if (listener != null) {
                        listener.onFailure(400, "loadInterstitial "+src.unionid+" InitAdapter is null or isInitSuccess is false");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("loadInterstitial Exception:" + e.getMessage());
            // Exceptions use code 500 and pass only the exception's simple class name, unlike the
            // 400 lookup failures.
            loadInterstitialNext(activity);
            if (listener != null) {
                listener.onFailure(500, "loadInterstitial Exception: " +e.getClass().getSimpleName());
            }
        }

    }

    public final void loadInterstitialNext(Activity activity) {
        // A size above one is required because the head is the source that just failed.
        if (sources != null && sources.size() > 1) {
            //先销毁当前的
            destroyInterstitial();
            //将前面一个移除
            List adsrc = sources.subList(1, sources.size());
            loadInterstitialFrom(activity, adsrc);
        }
    }

    /**
     * 销毁销毁广告
     */
    public void destroyInterstitial() {
        if (currentAdapter != null) {
            currentAdapter.destroyInterstitial();
        }
    }

    /**
     * 当前广告是否准备好
     *
     * @return 当前广告是否准备好
     */
    public boolean isReady() {
        // Returns false until an adapter has been picked; after that, readiness is whatever the
        // adapter reports.
        return currentAdapter != null && currentAdapter.isReady();
    }


    /**
     * 加载 Interstitial 广告
     *
     * @param activity Activity
     * @param unitid   unitid
     * @param listener 监听
     */
    public void loadInterstitial(Activity activity, String unitid, InterstitialListener listener) {
        // The listener is stored before the request, so the failure paths here report to it. Later
        // events from an earlier load also reach it.
        this.listener = listener;
        new InterstitialRequest().setUnitid(unitid).setCallback(
                new InterstitialRequestCallback(this, activity, listener)
        ).request();
    }


    /**
     * 展示插页广告
     *
     * @param activity 界面上下文
     */
    public void showInterstitial(Activity activity) {
        if (isReady()) {
            currentAdapter.showInterstitial(activity);
        } else {
            Log.e("InterstitialManager showInterstitial is not ready");
        }
    }

}
