/*
 * Splash adapter: showSplash requests a splash ad sized to the full screen and bounded by the
 * source's timeout, handing SplashLoadCallback this instance, the listener and the container.
 * destroySplash releases splashAd through its mediation manager.
 */
package com.quavitra.csjadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.SplashAdapter;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.utils.DisplayUtils;
import com.quavitra.ads.utils.Log;

import m0.D_2;
import m0.F_2;
import m0.u_2;

public class Splash implements SplashAdapter {
    public static final Splash INSTANCE = new Splash();
    public m0.g_2 splashAd;

    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Splash();
    }

    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    public void showSplash(Activity activity, AdSrc src, ViewGroup container, SplashListener listener) {
        try {
            D_2 adNative = F_2.a.d().createAdNative(activity);
            String unitId = src.getStr("UnitId");
            // timeout defaults to 4000 when the source omits it and goes to loadSplashAd as its
            // separate third argument.
            int timeout = src.getInt("timeout", 4000);
            // The size comes from the screen in pixels, not from dp values in the source as in
            // Banner.
            int screenWidth = DisplayUtils.getScreenWidthPixels(activity);
            int screenHeight = DisplayUtils.getScreenHeightPixels(activity);
            u_2 type = u_2.UNKNOWN;

            m0.b_2 params = new m0.b_2();
            params.a = unitId;
            params.f = 1;
            params.g = true;
            params.h = false;
            params.i = false;
            params.b = screenWidth;
            params.c = screenHeight;
            params.d = 0.0F;
            params.e = 0.0F;
            params.j = null;
            params.k = "defaultUser";
            params.l = 2;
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
            // No mediation options are sent, as in Banner.
            params.y = null;
            adNative.loadSplashAd(params, new SplashLoadCallback(this, listener, container), timeout);
        } catch (Exception e) {
            // Any exception while building or sending the request reaches the listener as
            // onFailure 400 with only the exception's class name, not its message.
            Log.e(this.getUnion() + " showSplash Exception: " + e.getClass().getSimpleName());
            if (listener != null) {
                listener.onFailure(400, this.getUnion() + " showSplash Exception: " + e.getClass().getSimpleName());
            }
        }

    }

    public void destroySplash() {
        // Nothing happens when no splash ad or no manager is stored.
        if (this.splashAd != null && this.splashAd.getMediationManager() != null) {
            this.splashAd.getMediationManager().destroy();
        }
    }
}
