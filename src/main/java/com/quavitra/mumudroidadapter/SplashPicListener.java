/*
 * Glide listener for the splash image download, carrying the values SplashRenderTask needs: the ad
 * tip flag, click url and ad id. A ready file that exists triggers a render task on the activity's
 * UI thread, while a failed load or missing file reports a 400 failure instead. Returning false
 * leaves Glide's normal target handling in place.
 */
package com.quavitra.mumudroidadapter;

import com.quavitra.ads.utils.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public final class SplashPicListener implements RequestListener {
    public final SplashAdCallback callback;
    public final int showAdTip;
    public final String clickUrl;
    public final String adId;

    public SplashPicListener(SplashAdCallback callback, int showAdTip, String clickUrl, String adId) {
        this.callback = callback;
        this.showAdTip = showAdTip;
        this.clickUrl = clickUrl;
        this.adId = adId;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target,
                                      boolean isFirstResource) {
        Log.e("Splash pic onLoadFailed: " + ((e != null ? e.getMessage(): "")));
        if (callback.listener != null) {
            callback.listener.onFailure(400,"Splash pic onLoadFailed");
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        File loadedFile = (File) resource;
        // A null or deleted file would leave nothing to show, so it is treated as a failure rather
        // than rendered.
        if (loadedFile != null && loadedFile.exists()) {
            callback.activity.runOnUiThread(new SplashRenderTask(this, loadedFile));
        } else {
            Log.e("Splash resource is null");
            if (callback.listener != null) {
                callback.listener.onFailure(400,"Splash resource is null");
            }
        }
        return false;
    }
}
