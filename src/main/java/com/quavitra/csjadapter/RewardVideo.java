/*
 * Rewarded-video adapter: loadRewardVideo builds a request from the ad source, including an
 * optional user id and custom data from its extras, and passes this instance to
 * RewardVideoLoadCallback. showRewardVideo attaches a RewardVideoEventCallback and shows
 * rewardVideoAd, while isReady and destroyRewardVideo go through its mediation manager.
 * showRewardVideo dereferences rewardVideoAd directly, so it must be set first.
 */
package com.quavitra.csjadapter;

import android.app.Activity;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import m0.D_2;
import m0.F_2;
import m0.g0;
import m0.u_2;

public class RewardVideo implements RewardVideoAdapter {
    public static final RewardVideo INSTANCE = new RewardVideo();
    public g0 rewardVideoAd;
    public RewardVideoListener listener;

    public <T extends BaseAdapter> T createAdapter() {
        return (T) new RewardVideo();
    }

    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    public void loadRewardVideo(Activity activity, AdSrc src, RewardVideoListener listener) {
        this.listener = listener;
        D_2 adNative = F_2.a.d().createAdNative(activity);
        String unitId = src.getStr("UnitId");
        // orientation defaults to 0 here, while Interstitial defaults to 1.
        int orientation = src.getInt("orientation", 0);
        u_2 type = u_2.UNKNOWN;


        // These defaults are sent when the extras are null, empty or lack the keys.
        String userId = "defaultUser";
        String customData = null;
        if (src.extras != null && !src.extras.isEmpty()) {
            Iterator<String> keys = src.extras.keySet().iterator();

            String key;
            // Keys match ignoring case; if the extras hold both "userId" and "USERID", whichever
            // is iterated last wins, and a null value replaces the default.
            while(keys.hasNext()) {
                key = keys.next();
                if ("userId".equalsIgnoreCase(key)) {
                    userId = src.extras.get(key);
                } else if ("customData".equalsIgnoreCase(key)) {
                    customData = src.extras.get(key);
                }
            }
        }

        int verticalOrientation;
        // 0 maps to 1 and any other value to 2, so the default orientation 0 sends 1.
        if (orientation == 0) {
            verticalOrientation = 1;
        } else {
            verticalOrientation = 2;
        }

        Map<String, String> mediationExtraInfo = new HashMap();
        q0.g_2 mediationParams = new q0.g_2();
        mediationParams.a = false;
        mediationParams.b = false;
        // Unlike Interstitial, these mediation options set g to false and e to 0.
        mediationParams.g = false;
        mediationParams.e = 0.0F;
        mediationParams.f = false;
        mediationParams.h = mediationExtraInfo;
        mediationParams.i = false;
        mediationParams.j = null;
        mediationParams.c = "";
        mediationParams.d = 0;
        mediationParams.k = false;
        mediationParams.l = 80.0F;
        mediationParams.m = 80.0F;
        mediationParams.n = null;
        m0.b_2 params = new m0.b_2();
        params.a = unitId;
        params.f = 1;
        params.g = true;
        params.h = false;
        params.i = false;
        params.b = 640;
        params.c = 320;
        params.d = 0.0F;
        params.e = 0.0F;
        // customData and userId from the extras go into j and k, where the other ad types send
        // null and "defaultUser".
        params.j = customData;
        params.k = userId;
        params.l = verticalOrientation;
        params.n = 0;
        params.o = true;
        params.p = null;
        params.q = 0;
        params.r = null;
        params.t = null;
        params.u = null;
        params.v = null;
        params.m = 0;
        params.s = null;
        params.w = null;
        params.x = type;
        params.A = null;
        params.z = 0;
        params.y = mediationParams;
        adNative.loadRewardVideoAd(params, new RewardVideoLoadCallback(this, listener));
    }

    public void showRewardVideo(Activity activity) {
        this.rewardVideoAd.setRewardAdInteractionListener(new RewardVideoEventCallback(this));
        this.rewardVideoAd.showRewardVideoAd(activity);
    }

    public void destroyRewardVideo() {
        if (this.rewardVideoAd != null && this.rewardVideoAd.getMediationManager() != null) {
            this.rewardVideoAd.getMediationManager().destroy();
        }
    }

    public boolean isReady() {
        // Short-circuiting keeps isReady from being called when no ad or manager exists.
        return this.rewardVideoAd != null && this.rewardVideoAd.getMediationManager() != null && this.rewardVideoAd.getMediationManager().isReady();
    }
}
