/*
 * Load callback for showBanner: on success it keeps the first returned ad in Banner.bannerAd,
 * attaches the interaction and dislike listeners, renders it, and adds a download listener for
 * download-type ads; an error, an empty result or a null ad reaches the listener as onFailure with
 * code 400.
 */
package com.quavitra.csjadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.utils.Log;

import java.util.List;

import m0.B;
import m0.d0;

public final class BannerLoadCallback implements B {
    public final BannerListener listener;
    public final Banner banner;
    public final Activity activity;
    public final ViewGroup container;

    public BannerLoadCallback(Banner banner, BannerListener listener, Activity activity, ViewGroup container) {
        this.banner = banner;
        this.listener = listener;
        this.activity = activity;
        this.container = container;
    }

    public final void onError(int code, String message) {
        Log.e(this.banner.getUnion() + " onError code=" + code + ",message=" + message);
        if (this.listener != null) {
            this.listener.onFailure(400, "csj onError:" + message);
        }

    }

    public final void onNativeExpressAdLoad(List list) {
        Log.i(this.banner.getUnion() + " onNativeExpressAdLoad");
        // Only the first ad is used even when the list holds more; a null or empty list counts as
        // a failure.
        if (list != null && list.size() > 0) {
            Banner banner = this.banner;
            banner.bannerAd = (d0) list.get(0);

            if (banner.bannerAd != null) {
                banner.bannerAd.setExpressInteractionListener(new BannerInteractionListener(banner, container));
                banner.bannerAd.setDislikeCallback(activity, new BannerDislikeCallback(banner, container));
                // The render result arrives later in BannerInteractionListener, which adds the
                // view to the container on success.
                banner.bannerAd.render();
                // interaction type 4: the ad downloads an app
                if (banner.bannerAd.getInteractionType() == 4) {
                    banner.bannerAd.setDownloadListener(new BannerDownloadListener(banner, activity));
                }
            } else if (banner.listener != null) {
                // This branch reads banner.listener while the others use the constructor's
                // listener; showBanner passes the same object to both.
                banner.listener.onFailure(400, "csj mBannerAd is null");
            }
        } else if (this.listener != null) {
            this.listener.onFailure(400,"csj onNativeExpressAdLoad:广告位返回广告为空");
        }

    }
}
