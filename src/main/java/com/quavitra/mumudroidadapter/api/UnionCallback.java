/*
 * Bridges OkHttp's callback to the adapter Callback. The body is read as a string, parsed with
 * Gson into the expected BaseResp subclass, and routed by ret. Transport failures pass on only the
 * exception message.
 */
package com.quavitra.mumudroidadapter.api;

import com.google.gson.Gson;
import com.quavitra.mumudroidadapter.models.BaseResp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the reply into the given type; ret 200 goes to onResponse, anything else to onError. Runs
 * on the network thread; a null callback drops the reply.
 */
public final class UnionCallback implements okhttp3.Callback {

    public final Class<? extends BaseResp> type;
    public final Callback callback;

    public UnionCallback(Class<? extends BaseResp> type, Callback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // The body is read even when the callback is null. The finally block closes the
            // response on every path, including parse errors.
            BaseResp resp = new Gson().fromJson(response.body().string(), type);
            if (callback == null) {
                return;
            }
            if (resp != null && resp.ret == 200) {
                callback.onResponse(resp);
            } else {
                // Example: {"ret":404,"msg":"no ad"} gives onError("404, no ad"). An empty body
                // parses to null and gives "empty response".
                callback.onError(resp == null ? "empty response" : resp.ret + ", " + resp.msg);
            }
        } catch (Exception e) {
            if (callback != null) {
                // Only the exception class name is passed, for example JsonSyntaxException for
                // malformed JSON. An exception thrown inside callback.onResponse also ends up
                // here.
                callback.onError(e.getClass().getSimpleName());
            }
        } finally {
            response.close();
        }
    }
}
