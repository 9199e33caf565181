/*
 * Forwards express-banner events to the listener stored on the Banner: clicks and shows map to
 * onClick and onShow, render failures to onFailure with code 400, and a successful render replaces
 * the container's contents with the rendered view.
 */
package com.quavitra.csjadapter;

import android.view.View;
import android.view.ViewGroup;

import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.utils.Log;

import m0.b0_2;

public final class BannerInteractionListener implements b0_2 {
    public final ViewGroup container;
    public final Banner banner;

    public BannerInteractionListener(Banner banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    public final void onAdClicked(View v, int interactionType) {
        Log.i(this.banner.getUnion() + " onAdClicked");
        // The listener is read from the Banner when the event fires, so a later showBanner call on
        // the same instance sends events to its new listener.
        BaseListener listener = this.banner.listener;
        if (listener != null) {
            listener.onClick();
        }

    }

    public final void onAdShow(View view, int interactionType) {
        Log.i(this.banner.getUnion() + " onAdShow");
        BaseListener listener = this.banner.listener;
        if (listener != null) {
            listener.onShow();
        }

    }

    public final void onRenderFail(View view, String message, int code) {
        Log.e(this.banner.getUnion() + " onRenderFail: " + message + " errorCode: " + code);
        BaseListener listener = this.banner.listener;
        if (listener != null) {
            listener.onFailure(400, "onRenderFail: " + message + " errorCode: " + code);
        }

    }

    public final void onRenderSuccess(View bannerView, float widthdp, float heightdp) {
        Log.i(this.banner.getUnion() + " onRenderSuccess");
        // Clearing first keeps a single banner view in the container even if a render succeeds
        // again.
        this.container.removeAllViews();
        this.container.addView(bannerView);
    }
}
