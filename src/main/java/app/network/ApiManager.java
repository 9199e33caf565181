/*
 * Sends store API calls over one shared OkHttpClient and delivers each parsed reply to a caller's
 * Handler. Every request method passes alternating field names and values to post, which builds
 * the form body and enqueues the call. The reply arrives in ModelCallback on an OkHttp worker
 * thread and is parsed through GsonUtil, then sent as a Handler message, so the caller's code runs
 * on the handler's thread.
 */
package app.network;

import android.os.Handler;

import app.store.GsonUtil;

import com.quavitra.ads.api.ServerRedirect;

import com.quavitra.appstore.models.AppDetailResp;
import com.quavitra.appstore.models.AppListResp;
import com.quavitra.appstore.models.AppReviewDetailListResp;
import com.quavitra.appstore.models.ClassifyResp;
import com.quavitra.appstore.models.EarningsCenterArticleResp;
import com.quavitra.appstore.models.HomeResp;

import java.io.IOException;

import config.LanguageConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Store API. Each request is a form POST; the reply is parsed into its model and posted to the
 * handler as what 200 (obj = model) or what 500 (obj = error text).
 */
public class ApiManager {
    public static final String HOST = "https://www.appmarket.example";
    public static final String UPDATE_SCAN_URL = HOST + "/api/updateScan";

    /**
     * A single client is shared, so every call reuses its connection pool and passes through the
     * ServerRedirect interceptor.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerRedirect()).build();

    private static ApiManager instance;

    /**
     * Synchronized so two threads cannot both see null and create two instances.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public void requestHome(Handler handler) {
        // LanguageConfig.language is read at call time, so a language change applies from the next
        // request.
        post(handler, HOST + "/api/home", HomeResp.class, "lang", LanguageConfig.language);
    }

    public void requestClassify(Handler handler, String type) {
        post(handler, HOST + "/api/classify", ClassifyResp.class, "type", type);
    }

    public void requestApps(Handler handler, String type, String cid, String key, String arg, int page) {
        // page goes out as decimal text, and a null cid, key or arg goes out as an empty field.
        post(handler, HOST + "/api/apps", AppListResp.class, "type", type, "cid", cid, "key", key,
                "arg", arg, "page", String.valueOf(page));
    }

    public void requestDetail(Handler handler, String appId, String packageName) {
        post(handler, HOST + "/api/detail", AppDetailResp.class, "appid", appId, "package_name", packageName);
    }

    public void requestReviews(Handler handler, String appId, String reviewType, int page) {
        post(handler, HOST + "/api/reviews", AppReviewDetailListResp.class, "appid", appId,
                "reviewType", reviewType, "page", String.valueOf(page));
    }

    public void requestArticles(Handler handler, String token, int pageNum) {
        post(handler, "https://www.appstore.example/mobile/earnings_center/api/articles",
                EarningsCenterArticleResp.class, "token", token, "pageNum", String.valueOf(pageNum));
    }

    private void post(Handler handler, String url, Class type, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            // Params must come in name-value pairs; an odd count throws
            // ArrayIndexOutOfBoundsException on the last name. For example, requestClassify with a
            // null type posts type with an empty value.
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // enqueue returns at once; the result comes back later through ModelCallback.
        client.newCall(request).enqueue(new ModelCallback(handler, type));
    }

    /**
     * Parses a reply into its model and posts it as what 200, or the error text as what 500. A null
     * handler (the logout call) drops the answer.
     */
    public static class ModelCallback implements Callback {
        final Handler handler;
        final Class type;

        public ModelCallback(Handler handler, Class type) {
            this.handler = handler;
            this.type = type;
        }

        void send(int what, Object obj) {
            if (handler != null) {
                // The message is delivered on the handler's Looper thread, not the network thread.
                handler.obtainMessage(what, obj).sendToTarget();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            send(500, e.toString());
        }

        @Override
        public void onResponse(Call call, Response response) {
            // try-with-resources closes the response, and its body with it, on every path,
            // including the early return.
            try (Response r = response) {
                if (!r.isSuccessful()) {
                    send(500, "HTTP " + r.code());
                    return;
                }
                // string() reads the whole body into memory and can be called only once per
                // response.
                Object model = GsonUtil.fromJson(type, r.body().string());
                if (model == null) {
                    send(500, "empty response");
                } else {
                    send(200, model);
                }
            } catch (Exception e) {
                // A parse error or a failed body read is sent as what 500 with the exception text.
                send(500, e.toString());
            }
        }
    }
}
