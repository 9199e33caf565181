/*
 * Builds GET requests to the union server and queues them on the shared ServerApi client, so
 * results arrive asynchronously through UnionCallback. getAd parses replies as AdResp and report
 * parses them as BaseResp. The report overloads all end in one method: an Ad supplies its id, and
 * an AdSrc supplies Init.appId and its UnitId.
 */
package com.quavitra.mumudroidadapter.api;

import android.content.Context;

import com.quavitra.ads.api.ServerApi;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.utils.SystemUtil;
import com.quavitra.mumudroidadapter.Init;
import com.quavitra.mumudroidadapter.models.Ad;
import com.quavitra.mumudroidadapter.models.AdResp;
import com.quavitra.mumudroidadapter.models.BaseResp;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * mumudroid 广告接口：拉取广告、上报曝光与点击。appid 为广告网络配置的 AppId，unitid 为广告源的 UnitId
 */
public class UnionApi {

    public static final String SERVER = "https://union.appstore.example";

    public void getAd(Context context, String appid, String unitid, Callback callback) {
        // Besides the ids, each ad request carries the device oaid from GAD and the system
        // language. HttpUrl.get throws if SERVER plus the path is not a valid http(s) url.
        HttpUrl url = HttpUrl.get(SERVER + "/ad/get").newBuilder()
                .addQueryParameter("appid", appid)
                .addQueryParameter("unitid", unitid)
                .addQueryParameter("oaid", GAD.getOaid())
                .addQueryParameter("lang", SystemUtil.getLanguage()).build();
        // enqueue returns at once, and context is not used to build the request.
        ServerApi.client.newCall(new Request.Builder().url(url).build()).enqueue(new UnionCallback(AdResp.class, callback));
    }

    public void report(Context context, String appid, String unitid, String adId, ReportType type, Callback callback) {
        // The type is sent as the enum constant's name, so renaming a ReportType constant changes
        // what the server receives.
        HttpUrl url = HttpUrl.get(SERVER + "/ad/report").newBuilder()
                .addQueryParameter("appid", appid)
                .addQueryParameter("unitid", unitid)
                .addQueryParameter("adid", adId)
                .addQueryParameter("type", type.name()).build();
        ServerApi.client.newCall(new Request.Builder().url(url).build()).enqueue(new UnionCallback(BaseResp.class, callback));
    }

    public void report(Context context, String appid, String unitid, Ad ad, ReportType type, Callback callback) {
        // ad must be non-null, and only its id is sent.
        report(context, appid, unitid, ad.id, type, callback);
    }

    public void report(Context context, AdSrc src, String adId, ReportType type, Callback callback) {
        // Uses the static AppId from Init, which is the same value getAd receives from the
        // adapters.
        report(context, Init.appId, src.getStr("UnitId"), adId, type, callback);
    }

    public void report(Context context, AdSrc src, Ad ad, ReportType type, Callback callback) {
        report(context, src, ad.id, type, callback);
    }
}
