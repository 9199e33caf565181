/*
 * Interstitial adapter backed by the SDK's full-screen video ad: loadInterstitial sends a request
 * whose InterstitialVideoCallback receives this instance, and showInterstitial attaches an
 * InterstitialEventCallback before showing. isReady and destroyInterstitial go through the stored
 * ad's mediation manager. showInterstitial dereferences interstitialAd directly, so that field
 * must be set before it is called.
 */
package com.quavitra.csjadapter;

import android.app.Activity;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import java.util.HashMap;
import java.util.Map;

import m0.D_2;
import m0.F_2;
import m0.u_2;

public class Interstitial implements InterstitialAdapter {
    public static final Interstitial INSTANCE = new Interstitial();
    public m0.T interstitialAd;
    public InterstitialListener listener;

    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Interstitial();
    }

    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    public void loadInterstitial(Activity activity, AdSrc src, InterstitialListener listener) {
        this.listener = listener;
        D_2 adNative = F_2.a.d().createAdNative(activity);
        String unitId = src.getStr("UnitId");
        // orientation defaults to 1; 1 maps to image orientation 1 and any other value to 2, so 0
        // sends 2.
        int orientation = src.getInt("orientation", 1);
        u_2 type = u_2.UNKNOWN;

        int imageOrientation;
        if (orientation == 1) {
            imageOrientation = 1;
        } else {
            imageOrientation = 2;
        }
        // Mediation options sent as params.y, with an empty extra-info map.
        Map<String, String> mediationExtraInfo = new HashMap();
        q0.g_2 mediationParams = new q0.g_2();
        mediationParams.a = false;
        mediationParams.b = false;
        mediationParams.g = true;
        mediationParams.e = 0.7f;
        mediationParams.f = false;
        mediationParams.h = mediationExtraInfo;
        mediationParams.i = false;
        mediationParams.j = null;
        mediationParams.c = "";
        mediationParams.d = 0;
        mediationParams.k = false;
        mediationParams.l = 80.0f;
        mediationParams.m = 80.0f;
        mediationParams.n = null;
        m0.b_2 params = new m0.b_2();
        params.a = unitId;
        params.f = 1;
        params.g = true;
        params.h = false;
        params.i = false;
        // A fixed 640x320 request size, unlike Banner, which takes its size from the ad source.
        params.b = 640;
        params.c = 320;
        params.d = 0.0f;
        params.e = 0.0f;
        params.j = null;
        params.k = "defaultUser";
        params.l = imageOrientation;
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

        adNative.loadFullScreenVideoAd(params, new InterstitialVideoCallback(this, listener));
    }

    public boolean isReady() {
        // Not ready while no ad or no manager is stored; otherwise the mediation manager decides.
        if (this.interstitialAd != null && this.interstitialAd.getMediationManager() != null) {
            return this.interstitialAd.getMediationManager().isReady();
        } else {
            return false;
        }
    }

    public void showInterstitial(Activity activity) {
        // A new event callback bound to this instance is attached on every show.
        this.interstitialAd.setFullScreenVideoAdInteractionListener(new InterstitialEventCallback(this));
        this.interstitialAd.showFullScreenVideoAd(activity);
    }

    public void destroyInterstitial() {
        // Only the mediation manager is destroyed; interstitialAd itself stays set.
        if (this.interstitialAd != null && this.interstitialAd.getMediationManager() != null) {
            this.interstitialAd.getMediationManager().destroy();
        }
    }
}
