/*
 * Shows a banner by walking a list of AdSrc entries in order and falling back to the next one
 * whenever the current source cannot be shown. showBanner stores the caller's listener and sends a
 * BannerRequest whose callback receives this manager. showBannerFrom takes the head of a source
 * list, checks that its network's InitAdapter reports success and that a BannerAdapter exists, and
 * hands the ad to that adapter. Every failure path, including BannerEventListener.onFailure, calls
 * showBannerNext. That method destroys the current adapter's banner and retries with the list
 * minus its head. sources, listener and currentAdapter are state shared across these calls.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.BannerRequest;
import com.quavitra.ads.utils.Log;

import java.util.List;

/**
 * Banner 管理类
 */
public class BannerManager {

    /**
     * Remaining sources, with the current attempt at the head. Each fallback replaces it with a
     * subList view of the previous list, so [A,B,C] becomes [B,C] and then [C].
     */
    public List sources;
    public BannerListener listener;

    /**
     * Set before showBanner is called on the adapter, so a failure the adapter reports straight
     * away still lets showBannerNext destroy that adapter's banner.
     */
    public BannerAdapter currentAdapter;

    public final void showBannerFrom(Activity activity, ViewGroup group, List adsrc) {
        sources = adsrc;
        try {
            // A null or empty list ends the chain silently, with no adapter call and no onFailure.
            if (sources != null && sources.size() > 0) {

                final AdSrc src = (AdSrc) sources.get(0);
                InitAdapter initAdapter = GAD.getInitAdapter(src.unionid);
                if (initAdapter != null && initAdapter.isInitSuccess()) {
                    BannerAdapter adapter = GAD.getBannerAdapter(src.unionid);
                    if (adapter != null) {
                        currentAdapter = adapter;
                        adapter.showBanner(activity, src, group, new BannerEventListener(this, activity, group, src));
                    }
                    else{// 未找到对应的 BannerAdapter
                        Log.e("showBanner "+src.unionid+" BannerAdapter is null, showBannerNext");
                        // The retry happens before onFailure, so the listener hears about each
                        // failed source only after the next one has been tried.
                        showBannerNext(activity,group);
                        if (listener != null) {
                            listener.onFailure(400, "showBanner "+src.unionid+" BannerAdapter is null");
                        }
                    }
                } else {// 未找到对应的 InitAdapter 或未初始化成功
                    Log.e("showBanner "+src.unionid+" InitAdapter is null or isInitSuccess is false, showBannerNext");
                    showBannerNext(activity,group);
                    if (listener != null) {
                        listener.onFailure(400, "showBanner "+src.unionid+" InitAdapter is null or isInitSuccess is false");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while picking or starting the source gets the same fallback as the 400
            // cases, but it is reported as code 500 with only the exception's class name.
            Log.e("showBanner Exception:" + e.getMessage());
            showBannerNext(activity, group);
            if (listener != null) {
                listener.onFailure(500, "showBanner Exception: " +e.getClass().getSimpleName());
            }
        }

    }

    public final void showBannerNext(Activity activity, ViewGroup group) {
        // At least two entries are needed because the head is the source that just failed. With
        // one left there is nothing to fall back to, and the chain stops.
        if (sources != null && sources.size() > 1) {
            //先销毁当前的
            destroyBanner();
            //将前面一个移除
            List adsrc = sources.subList(1, sources.size());
            showBannerFrom(activity, group, adsrc);
        }
    }

    /**
     * 销毁销毁广告
     */
    public void destroyBanner() {
        if (currentAdapter != null) {
            currentAdapter.destroyBanner();
        }
    }


    /**
     * 展示 Banner 广告
     *
     * @param activity Activity
     * @param group    容器
     * @param unitid   unitid
     * @param listener 回调
     */
    public void showBanner(Activity activity, ViewGroup group, String unitid, BannerListener listener) {
        // The listener is stored before the request, so every failure path that reads listener
        // gets the new one. Events from an older banner also go to it.
        this.listener = listener;
        new BannerRequest().setUnitid(unitid).setCallback(
                new BannerRequestCallback(this, activity, group, listener)
        ).request();
    }

}
