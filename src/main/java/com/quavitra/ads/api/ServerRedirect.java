/*
 * OkHttp interceptor that reads the property again for every request, so the target can change
 * between calls without rebuilding the client.
 */
package com.quavitra.ads.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property appstore.server is set (e.g. http://127.0.0.1:8080), every request goes
 * to that scheme, host and port; unset, the URLs written in the code stand.
 */
public class ServerRedirect implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("appstore.server");
        // HttpUrl.parse returns null for text it cannot read, so a malformed property leaves the
        // request exactly as written.
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (base != null) {
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
