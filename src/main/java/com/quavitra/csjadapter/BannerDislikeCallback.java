/*
 * Dislike callback attached to a loaded banner: every event is logged with the union, and a
 * selection whose label holds the Chinese close text or "close" in any case empties the container
 * and destroys the banner.
 */
package com.quavitra.csjadapter;

import android.view.ViewGroup;

import com.quavitra.ads.utils.Log;

import m0.r;

public final class BannerDislikeCallback implements r {
    public final ViewGroup container;
    public final Banner banner;

    public BannerDislikeCallback(Banner banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    public final void onCancel() {
        Log.i(this.banner.getUnion() + " setDislikeCallback onCancel");
    }

    public final void onSelected(int position, String value, boolean enforce) {
        Log.i(this.banner.getUnion() + " setDislikeCallback onSelected:" + position + "," + value + "," + enforce);
        // A null label is ignored, and any other selection only logs.
        if (value != null && (value.contains("关闭") || value.toLowerCase().contains("close"))) {
            if (this.container != null) {
                this.container.removeAllViews();
            }

            this.banner.destroyBanner();
        }

    }

    public final void onShow() {
        Log.i(this.banner.getUnion() + " setDislikeCallback onShow");
    }
}
