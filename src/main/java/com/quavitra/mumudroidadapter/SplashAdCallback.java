/*
 * Handles the ad server's reply for a splash slot. It takes the first returned ad and picks the
 * image material whose width-to-height ratio is nearest the screen's. It then preloads that image
 * into Glide's disk cache through a SplashPicListener, which carries the tip flag, click URL and
 * ad id. The chosen ad is stored on the shared Splash object before the download starts. Each
 * failure path (empty reply, missing image URL, thrown exception or transport error) reports to
 * the SplashListener when one is set, instead of throwing.
 */
package com.quavitra.mumudroidadapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavitra.ads.listeners.SplashListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.utils.DisplayUtils;
import com.quavitra.ads.utils.Log;
import com.quavitra.mumudroidadapter.api.Callback;
import com.quavitra.mumudroidadapter.models.AdMaterial;
import com.quavitra.mumudroidadapter.models.AdResp;
import com.quavitra.mumudroidadapter.models.BaseResp;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class SplashAdCallback implements Callback {
    
    public final Splash splash;
    public final AdSrc adSrc;
    public final Activity activity;
    public final SplashListener listener;
    public final Context context;
    public final ViewGroup container;
    
    public SplashAdCallback(Splash splash, AdSrc adSrc, Activity activity, SplashListener listener, Context context, ViewGroup container) {
        this.splash = splash;
        this.adSrc = adSrc;
        this.activity = activity;
        this.listener = listener;
        this.context = context;
        this.container = container;
    }
    
    @Override
    public final void onResponse(BaseResp response) {
        try {
            AdResp resp = (AdResp) response;
            if (resp.rows != null && resp.rows.size() > 0) {
                // Only the first row is used; any further rows are ignored.
                splash.ad = resp.rows.get(0);
                String adId = splash.ad.id;
                String clickUrl = splash.ad.url;
                String picUrl = null;
                // Defaults to 1 when the source config has no showAdTip entry, and is passed on
                // unchanged to the image listener.
                int showAdTip = adSrc.getInt("showAdTip", 1);
                AdMaterial currentMaterial = null;
                // 获取广告物料
                if (splash.ad.materials != null && splash.ad.materials.size() > 0) {
                    int screenWidth = DisplayUtils.getScreenWidthPixels(activity);
                    int screenHeight = DisplayUtils.getScreenHeightPixels(activity);
                    // A zero height is replaced by 1 so the screen ratio stays finite.
                    if (screenHeight == 0) {
                        screenHeight = 1;
                    }
                    float screenRatio = (float) screenWidth / screenHeight;
                    float minr = Float.MAX_VALUE;
                    for (AdMaterial m : splash.ad.materials) {
                        // The first material is the fallback, so one is still chosen when no
                        // material has a positive height.
                        if (currentMaterial == null) {
                            currentMaterial = m;
                        }
                        if (m.height > 0) {
                            // Example: a 1080x1920 screen gives 0.5625, so a 1080x1920 material
                            // scores 0 and a 640x960 one scores about 0.104, and the first wins;
                            // the strict comparison keeps the earlier material on ties.
                            float r = Math.abs((float) m.width / m.height - screenRatio);
                            if (r < minr) {
                                minr = r;
                                currentMaterial = m;
                            }
                        }
                    }
                }
                if (currentMaterial != null) {
                    picUrl = currentMaterial.url;
                }
                if (!TextUtils.isEmpty(picUrl)) {
                    // DATA caching keeps the original downloaded bytes, and preload() fetches the
                    // image without a target view.
                    Glide.with(context).downloadOnly().load(picUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).listener(new SplashPicListener(this, showAdTip, clickUrl, adId)).preload();
                } else {
                    Log.e("Splash onResponse pic is null");
                    if (listener != null) {
                        listener.onFailure(400, "Splash onResponse pic is null");
                    }
                }
            } else {
                if (listener != null) {
                    listener.onFailure(400, "ad rows empty");
                }
            }
        } catch (Exception e) {
            Log.e("Banner onResponse: " + e.getMessage());
            if (listener != null) {
                // The listener receives the exception's class name rather than its message; a
                // ClassCastException from the AdResp cast also ends up here.
                listener.onFailure(500, "Exception: " + e.getClass().getSimpleName());
            }
        }
    }
    
    @Override
    public final void onError(String msg) {
        Log.e("Splash onError: " + msg);
        if (listener != null) {
            listener.onFailure(400, msg);
        }
    }
    
}
