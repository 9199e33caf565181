/*
 * Handles the ad request result for an interstitial: it stores the first returned ad on the
 * Interstitial, chooses the image closest to square and preloads it to disk with Glide. Success is
 * signalled later by InterstitialPicListener, not here, so onLoad fires only once the download
 * finishes. A request error, an empty result, a missing image url or an exception each report
 * onFailure, with 500 for exceptions and 400 otherwise.
 */
package com.quavitra.mumudroidadapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.utils.Log;
import com.quavitra.mumudroidadapter.api.Callback;
import com.quavitra.mumudroidadapter.models.AdMaterial;
import com.quavitra.mumudroidadapter.models.AdResp;
import com.quavitra.mumudroidadapter.models.BaseResp;

public final class InterstitialResponseCallback implements Callback {
    public final Interstitial interstitial;
    public final InterstitialListener listener;
    public final Context context;

    public InterstitialResponseCallback(Interstitial interstitial,
                                        InterstitialListener listener, Context context) {
        this.interstitial = interstitial;
        this.listener = listener;
        this.context = context;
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
            // The chosen ad is kept on the interstitial object, where InterstitialPicListener also
            // stores the file.
            interstitial.ad = resp.rows.get(0);
            // 选取宽高比最接近1的素材
            AdMaterial material = null;
            if (interstitial.ad.materials != null && !interstitial.ad.materials.isEmpty()) {
                // Same nearest-ratio pick as the banner, but aiming at 1: 500x500 is 0 off and
                // beats 640x320 at 1.0. Zero-height items are skipped, and the first item is the
                // fallback.
                float dep = Float.MAX_VALUE;
                for (AdMaterial item : interstitial.ad.materials) {
                    if (material == null) {
                        material = item;
                    }
                    if (item.height > 0) {
                        float r = (float) item.width / item.height - 1.0f;
                        if (Math.abs(r) < dep) {
                            dep = Math.abs(r);
                            material = item;
                        }
                    }
                }
            }
            String url = (material != null) ? material.url : null;
            if (!TextUtils.isEmpty(url)) {
                // 下载图片文件
                RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                // DiskCacheStrategy.DATA keeps the original downloaded bytes on disk, and preload
                // fetches without a visible target; the file comes back through the listener.
                RequestBuilder builder = requestManager.downloadOnly()
                        .load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .listener(new InterstitialPicListener(this));
                builder.preload();
            } else {
                Log.e("Interstitial onResponse pic is null");
                if (listener != null) {
                    listener.onFailure(400, "Interstitial onResponse pic is null");
                }
            }
        } catch (Exception e) {
            Log.e("Banner onResponse: " + e.getMessage());
            if (listener != null) {
                listener.onFailure(500, "Exception: " + e.getClass().getSimpleName());
            }
        }
    }
}
