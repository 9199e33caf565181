/*
 * Glide listener for the interstitial image download started in InterstitialResponseCallback. On
 * success it stores the downloaded file on the Interstitial and signals onLoad; on failure it
 * reports a 400 failure. Both methods return false, so Glide still notifies its own target.
 */
package com.quavitra.mumudroidadapter;

import com.quavitra.ads.utils.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public final class InterstitialPicListener implements RequestListener {
    public final InterstitialResponseCallback callback;

    public InterstitialPicListener(InterstitialResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target,
                                      boolean isFirstResource) {
        Log.e("Interstitial onLoadFailed: " + ((e != null ? e.getMessage(): "")));
        if (callback.listener != null) {
            callback.listener.onFailure(400,"Interstitial pic onLoadFailed");
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The request is built with downloadOnly, so the resource arrives as a File.
        File loadedFile = (File) resource;
        callback.interstitial.picFile = loadedFile;
        if (callback.listener != null) {
            callback.listener.onLoad();
        }
        return false;
    }
}
