/*
 * Loads in two stages. loadInterstitial keeps the source and listener and requests an ad, handing
 * this adapter to InterstitialResponseCallback. isReady needs ad and picFile both set and the file
 * present on disk. showInterstitial packs the ad, the ids, the picture path and showAdTip into an
 * intent for InterstitialActivity.
 */
package com.quavitra.mumudroidadapter;

import android.app.Activity;
import android.content.Intent;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.mumudroidadapter.activitys.InterstitialActivity;
import com.quavitra.mumudroidadapter.api.UnionApi;
import com.quavitra.mumudroidadapter.models.Ad;

import java.io.File;

/**
 * mumudroid 插屏：加载时把图片下载到文件，展示时打开 InterstitialActivity
 */
public class Interstitial implements InterstitialAdapter {
    public static final Interstitial INSTANCE = new Interstitial();
    public Ad ad;
    public File picFile;
    public AdSrc src;
    public InterstitialListener listener;
    public final UnionApi unionApi = new UnionApi();

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Interstitial();
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.mumudroid);
    }

    @Override
    public void loadInterstitial(Activity activity, AdSrc src, InterstitialListener listener) {
        this.src = src;
        this.listener = listener;
        unionApi.getAd(activity.getApplicationContext(), Init.appId, src.getStr("UnitId"),
                new InterstitialResponseCallback(this, listener, activity.getApplicationContext()));
    }

    @Override
    public boolean isReady() {
        // The exists() check also catches a picture file that was deleted after loading.
        return ad != null && picFile != null && picFile.exists();
    }

    @Override
    public void showInterstitial(Activity activity) {
        // Call this only after isReady returns true, because src and picFile are dereferenced here
        // without checks.
        Intent intent = new Intent(activity, InterstitialActivity.class);
        // Ad is Serializable, which lets it travel as an intent extra.
        intent.putExtra("ad", ad);
        intent.putExtra("appid", Init.appId);
        intent.putExtra("unitid", src.getStr("UnitId"));
        intent.putExtra("pic", picFile.getAbsolutePath());
        // showAdTip is 1 when the source has no value for it.
        intent.putExtra("showAdTip", src.getInt("showAdTip", 1));
        activity.startActivity(intent);
        // onShow fires as soon as startActivity returns, not when the activity actually becomes
        // visible.
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void destroyInterstitial() {
        // Clearing picFile makes isReady false. ad and src stay set.
        picFile = null;
    }
}
