/*
 * Turns an OkHttp reply into a Message on the given Handler. The body is parsed as AdSrcResp when
 * adsrc is set, otherwise as InitRequestResp, and posted as what 200 or 400 with the parsed object
 * attached. A failed call, or any exception while reading or parsing, posts an empty 499 instead.
 * The response is closed on every path.
 */
package com.quavitra.ads.api;

import android.os.Handler;

import com.quavitra.ads.models.AdSrcResp;
import com.quavitra.ads.models.BaseResp;
import com.quavitra.ads.models.InitRequestResp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses the reply as AdSrcResp (adsrc) or InitRequestResp and posts it to the handler; a null
 * handler (reports) drops the reply.
 */
public final class ServerCallback implements Callback {

    public final Handler handler;
    public final boolean adsrc;

    public ServerCallback(Handler handler, boolean adsrc) {
        this.handler = handler;
        this.adsrc = adsrc;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (handler != null) {
            handler.sendEmptyMessage(499);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String body = response.body().string();
            if (handler == null) {
                return;
            }
            BaseResp resp = adsrc ? AdSrcResp.parseModel(body) : InitRequestResp.parseModel(body);
            // Any ret other than 200, say 404, becomes what 400. The parsed object still goes
            // along as obj, so the receiver can read its msg.
            handler.sendMessage(handler.obtainMessage(resp.ret == 200 ? 200 : 400, resp));
        } catch (Exception e) {
            if (handler != null) {
                handler.sendEmptyMessage(499);
            }
        } finally {
            response.close();
        }
    }
}
