/*
 * Fetches a mumudroid banner through UnionApi, using the AppId stored by Init and the source's
 * UnitId. BannerResponseCallback receives this adapter, the source, the activity, the application
 * context, the listener and the container. The shared INSTANCE is what Init registers, while
 * createAdapter returns a fresh Banner, so each use gets its own ad field.
 */
package com.quavitra.mumudroidadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;
import com.quavitra.mumudroidadapter.api.UnionApi;
import com.quavitra.mumudroidadapter.models.Ad;

/**
 * mumudroid Banner：拉取广告后由 BannerRenderTask 渲染到容器
 */
public class Banner implements BannerAdapter {
    public static final Banner INSTANCE = new Banner();
    public Ad ad;
    public final UnionApi unionApi = new UnionApi();

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Banner();
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.mumudroid);
    }

    @Override
    public void showBanner(Activity activity, AdSrc src, ViewGroup container, BannerListener listener) {
        // Init.appId stays empty until Init.init has run, so a call made earlier sends an empty
        // appid.
        unionApi.getAd(activity.getApplicationContext(), Init.appId, src.getStr("UnitId"),
                new BannerResponseCallback(this, src, activity, activity.getApplicationContext(), listener, container));
    }

    /**
     * Nothing to release: the rendered view belongs to the container.
     */
    @Override
    public void destroyBanner() {
    }
}
