/*
 * Banner adapter for the ad SDK. showBanner builds a load request sized from the ad source and
 * passes a BannerLoadCallback, which stores the loaded ad in bannerAd and wires
 * BannerInteractionListener, BannerDislikeCallback and BannerDownloadListener back to this
 * instance. Those helpers read listener and downloadToastShown from it, so these public fields are
 * state shared across the callbacks; destroyBanner releases whatever ad is stored in bannerAd.
 */
package com.quavitra.csjadapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.core.Constants;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.ads.utils.DisplayUtils;

import m0.D_2;
import m0.F_2;
import m0.d0;
import m0.u_2;

public class Banner implements BannerAdapter {
    /**
     * Registered with GAD by Init.preInit; createAdapter hands out a new Banner rather than this
     * one.
     */
    public static final Banner INSTANCE = new Banner();
    public d0 bannerAd;
    public BannerListener listener;

    /**
     * Set by the first download-active event so that its toast appears once per Banner instance;
     * nothing here resets it.
     */
    public boolean downloadToastShown = false;

    // Toasts are only shown in dev builds
    public static void showDebugToast(Activity activity, String text) {
        if (Constants.isDev) {
            try {
                // Any exception from building or showing the toast is printed and dropped.
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Banner();
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    @Override
    public void showBanner(Activity activity, AdSrc src, ViewGroup container, BannerListener listener) {
        this.listener = listener;
        D_2 adNative = F_2.a.d().createAdNative(activity);
        String unitId = src.getStr("UnitId");
        // Size defaults to 300x150 dp when the source omits width or height; the pixel values from
        // dp2px become params.b and params.c.
        int width = src.getInt("width", 300);
        int height = src.getInt("height", 150);
        int widthPx = DisplayUtils.dp2px(activity, width);
        int heightPx = DisplayUtils.dp2px(activity, height);
        u_2 type = u_2.LOAD;
        m0.b_2 params = new m0.b_2();
        params.a = unitId;
        params.f = 1;
        params.g = true;
        params.h = false;
        params.i = false;
        params.b = widthPx;
        params.c = heightPx;
        params.d = 0.0f;
        params.e = 0.0f;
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
        params.y = null;


        // The callback gets this instance and the container so the ad can be rendered into it
        // later; nothing is shown before this call returns.
        adNative.loadBannerExpressAd(params, new BannerLoadCallback(this, listener, activity, container));
    }

    @Override
    public void destroyBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

}
