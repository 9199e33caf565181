package com.quavitra.mumudroidadapter;

import com.quavitra.ads.utils.Log;

import f.G;

import java.io.File;

public final class InterstitialPicListener implements t.f_2 {
    public final InterstitialResponseCallback callback;

    public InterstitialPicListener(InterstitialResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * A failed download reports onFailure(400) and leaves picFile unset.
     */
    @Override
    public final boolean onLoadFailed(G e, Object model, u.g_2 target,
                                      boolean isFirstResource) {
        Log.e("Interstitial onLoadFailed: " + ((e != null ? e.getMessage(): "")));
        if (callback.listener != null) {
            callback.listener.onFailure(400,"Interstitial pic onLoadFailed");
        }
        return false;
    }

    /**
     * picFile is stored before onLoad so the listener can show the interstitial from the
     * downloaded file as soon as it is told.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, u.g_2 target, d.a dataSource, boolean isFirstResource) {
        File loadedFile = (File) resource;
        callback.interstitial.picFile = loadedFile;
        if (callback.listener != null) {
            callback.listener.onLoad();
        }
        return false;
    }
}
