/*
 * Receives the ad request result for a banner, keeps the first returned ad on the shared Banner,
 * picks one image and posts a BannerRenderTask to the activity's UI thread. The same object is
 * handed to that task and its listeners, so its fields are the shared context for the whole banner
 * flow. A request error, an empty result or an exception each end in onFailure, with 500 used only
 * for exceptions.
 */
package com.quavitra.mumudroidadapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.utils.Log;
import com.quavitra.mumudroidadapter.api.Callback;
import com.quavitra.mumudroidadapter.models.AdMaterial;
import com.quavitra.mumudroidadapter.models.AdResp;
import com.quavitra.mumudroidadapter.models.BaseResp;

/**
 * @Description: 请求回调结果
 */
public final class BannerResponseCallback implements Callback {
    public final Context context;
    public final Banner banner;
    public final AdSrc adSrc;
    public final BannerListener listener;
    public final ViewGroup container;
    public final Activity activity;

    public BannerResponseCallback(Banner banner, AdSrc adSrc, Activity activity,
                                  Context context, BannerListener listener, ViewGroup container) {
        this.banner = banner;
        this.adSrc = adSrc;
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public final void onError(String message) {
        Log.e("Banner onError: " + message);
        if (listener != null) {
            listener.onFailure(400, message);
        }
    }

    @Override
    public final void onResponse(BaseResp response) {
        try {
            AdResp resp = (AdResp) response;
            if (resp.rows == null || resp.rows.isEmpty()) {
                if (listener != null) {
                    listener.onFailure(400, "ad rows empty");
                }
                return;
            }
            // Only the first row is used; it is stored on the banner so the render task and click
            // listener read the same ad.
            banner.ad = resp.rows.get(0);
            String adid = banner.ad.id;
            String title = banner.ad.title;
            String subtitle = banner.ad.subtitle;
            String url = banner.ad.url;
            // Defaults to 1, which shows the ad tip, when the ad source has no such setting.
            int showAdTip = adSrc.getInt("showAdTip", 1);
            // 选取宽高比最接近1.5的素材
            AdMaterial material = null;
            if (banner.ad.materials != null && !banner.ad.materials.isEmpty()) {
                // Keeps the material whose width/height is nearest 1.5. For example, 320x100 is
                // 1.7 off and 600x400 is 0 off, so 600x400 wins. Zero-height items are skipped,
                // the first item stays chosen if none qualify, and ties keep the earlier one.
                float dep = Float.MAX_VALUE;
                for (AdMaterial item : banner.ad.materials) {
                    if (material == null) {
                        material = item;
                    }
                    if (item.height > 0) {
                        float r = (float) item.width / item.height - 1.5f;
                        if (Math.abs(r) < dep) {
                            dep = Math.abs(r);
                            material = item;
                        }
                    }
                }
            }
            // A null url is passed on and simply leaves the picture unset in the render task.
            String imageUrl = (material != null) ? material.url : null;

            // 渲染banner
            activity.runOnUiThread(new BannerRenderTask(this, showAdTip, imageUrl, title, subtitle, url));
            // 曝光统计
            banner.unionApi.report(context, adSrc, adid, ReportType.display, null);
        } catch (Exception e) {
            Log.e("Banner onResponse: " + e.getMessage());
            if (listener != null) {
                listener.onFailure(500, "Exception: " + e.getClass().getSimpleName());
            }
        }
    }
}
