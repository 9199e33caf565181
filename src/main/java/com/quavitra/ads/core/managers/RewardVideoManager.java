/*
 * Loads and shows a rewarded video by trying AdSrc entries in order until one network can take the
 * load. loadRewardVideo stores the listener and sends a RewardVideoRequest whose callback receives
 * this manager, the caller's extra map and the activity. loadRewardVideoFrom checks the head
 * source's InitAdapter and RewardVideoAdapter, then starts the load with a
 * RewardVideoEventListener. Each failure path calls loadRewardVideoNext, which destroys the
 * current adapter's video and retries with the list minus its head. showRewardVideo acts only when
 * isReady, which depends on the adapter chosen last.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.RewardVideoRequest;
import com.quavitra.ads.utils.Log;

import java.util.List;
import java.util.Map;

/**
 * RewardVideo 管理类
 */
public class RewardVideoManager {

    /**
     * Sources left to try, with the current attempt at the head. [A,B,C] becomes [B,C] after one
     * fallback.
     */
    public List sources ;
    public RewardVideoListener listener;

    /**
     * Assigned before the adapter is asked to load, so a failure reported during that call lets
     * loadRewardVideoNext destroy it.
     */
    public RewardVideoAdapter currentAdapter;

    public final void loadRewardVideoFrom(Activity activity, List adsrc) {
        sources = adsrc;
        try {
            // A null or empty list ends quietly, with no onFailure.
            if (sources != null && sources.size() > 0) {

                final AdSrc src = (AdSrc) sources.get(0);
                InitAdapter initAdapter = GAD.getInitAdapter(src.unionid);
                if (initAdapter != null && initAdapter.isInitSuccess()) {
                    RewardVideoAdapter adapter = GAD.getRewardVideoAdapter(src.unionid);
                    if (adapter != null) {
                        currentAdapter = adapter;
                        adapter.loadRewardVideo(activity, src, new RewardVideoEventListener(this, activity, src));
                    }
                    else{// 未找到对应的 rewardVideoAdapter
                        Log.e("loadRewardVideo "+src.unionid+" RewardVideoAdapter is null, loadRewardVideoNext");
                        // The retry runs before onFailure, so failures from earlier sources reach
                        // the listener after later sources have been tried, innermost first.
                        loadRewardVideoNext(activity);
                        if (listener != null) {
                            listener.onFailure(400, "loadRewardVideo "+src.unionid+" RewardVideoAdapter is null");
                        }
                    }
                } else {// 未找到对应的 InitAdapter 或未初始化成功
                    Log.e("loadRewardVideo "+src.unionid+" InitAdapter is null or isInitSuccess is false, loadRewardVideoNext");
                    loadRewardVideoNext(activity);
                    if (listener != null) {
                        listener.onFailure(400, "loadRewardVideo "+src.unionid+" InitAdapter is null or isInitSuccess is false");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("loadRewardVideo Exception:" + e.getMessage());
            // The exception path gets the same fallback, but uses code 500 and puts only the
            // exception's class name in the message.
            loadRewardVideoNext(activity);
            if (listener != null) {
                listener.onFailure(500, "loadRewardVideo Exception: " + e.getClass().getSimpleName());
            }
        }

    }
    /**
     * 加载激勵視頻廣告
     *
     * @param activity Activity
     * @param unitid   unitid
     * @param extra    extra
     * @param listener RewardVideoListener
     */
    public void loadRewardVideo(Activity activity, String unitid, Map<String, String> extra, RewardVideoListener listener) {
        // The listener is stored before the request, so failure paths here report to it. Later
        // events of an earlier load also go to it.
        this.listener = listener;
        new RewardVideoRequest().setUnitid(unitid).setCallback(
                new RewardVideoRequestCallback(this, extra, activity, listener)
        ).request();
    }

    /**
     * 加載激勵視頻廣告
     *
     * @param activity Activity
     * @param unitid   unitid
     * @param listener RewardVideoListener
     */
    public void loadRewardVideo(Activity activity, String unitid, RewardVideoListener listener) {
        // Same as the four-argument form with extra set to null.
        loadRewardVideo(activity, unitid, null, listener);
    }

    public final void loadRewardVideoNext(Activity activity) {
        // More than one entry is needed because the head is the source that failed. On the last
        // source no retry happens and only the failure is reported.
        if (sources != null && sources.size() > 1) {
            //先销毁当前的
            destroyRewardVideo();
            //将前面一个移除
            List adsrc = sources.subList(1, sources.size());
            loadRewardVideoFrom(activity, adsrc);
        }
    }

    /**
     * 銷毀激勵視頻廣告
     */
    public void destroyRewardVideo() {
        if (currentAdapter != null) {
            currentAdapter.destroyRewardVideo();
        }
    }


    /**
     * 是否準備好顯示激勵視頻廣告
     */
    public boolean isReady() {
        // Returns false when no adapter has been chosen yet; otherwise it returns what the adapter
        // reports.
        return currentAdapter != null && currentAdapter.isReady();
    }

    /**
     * 顯示激勵視頻廣告
     *
     * @param activity Activity
     */
    public void showRewardVideo(Activity activity) {
        if (isReady()) {
            currentAdapter.showRewardVideo(activity);
        } else {
            Log.e("RewardVideoManager showRewardVideo is not ready");
        }
    }
}
