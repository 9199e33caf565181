/*
 * Sends three GET requests to the ad server through one shared client that carries the
 * ServerRedirect interceptor. Every URL is built by url(), which adds the appid, channel, oaid and
 * lang query parameters before each call adds its own. Responses arrive asynchronously on a
 * ServerCallback that posts to the given handler; query passes true as the callback's flag while
 * init and report pass false. report gives no handler, so its outcome reaches no caller.
 */
package com.quavitra.ads.api;

import android.os.Handler;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.utils.SystemUtil;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 聚合广告服务接口。结果发给 handler：200 成功（obj 为解析后的响应），400 服务端返回失败，499 网络或解析异常
 */
public class ServerApi {

    /**
     * One client serves every call, so all requests share its connection pool and pass through the
     * same interceptor.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerRedirect()).build();

    /**
     * 获取初始化配置（各广告网络及其参数）
     */
    public static void init(Handler handler) {
        client.newCall(new Request.Builder().url(url("/sdk/init").build()).build())
                .enqueue(new ServerCallback(handler, false));
    }

    /**
     * 获取广告位的广告源列表
     */
    public static void query(Handler handler, String unitid) {
        // unitid is appended after the common parameters built by url().
        HttpUrl url = url("/sdk/adsrc").addQueryParameter("unitid", unitid).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new ServerCallback(handler, true));
    }

    /**
     * 上报曝光或点击，不关心结果
     */
    public static void report(String srcid, String customid, ReportType type) {
        // The report type is sent as its enum constant name.
        HttpUrl url = url("/sdk/report").addQueryParameter("srcid", srcid)
                .addQueryParameter("customid", customid).addQueryParameter("type", type.name()).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new ServerCallback(null, false));
    }

    public static HttpUrl.Builder url(String path) {
        // SERVER and path are joined as plain strings; HttpUrl.get throws IllegalArgumentException
        // when the result is not a valid http or https URL, and the builder is returned so callers
        // can add their own parameters.
        return HttpUrl.get(Constants.SERVER + path).newBuilder()
                .addQueryParameter("appid", Constants.appId)
                .addQueryParameter("channel", Constants.channel)
                .addQueryParameter("oaid", GAD.getOaid())
                .addQueryParameter("lang", SystemUtil.getLanguage());
    }
}
