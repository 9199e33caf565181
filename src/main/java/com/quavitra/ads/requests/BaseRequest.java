/*
 * Wraps one ad-unit query: request() passes ServerApi a Handler backed by a BaseRequestHandler
 * bound to this object, so replies come back as Messages and reach callback. Setters return this,
 * so set the unit id and callback before calling request().
 */
package com.quavitra.ads.requests;

import android.os.Handler;

import com.quavitra.ads.api.ServerApi;
import com.quavitra.ads.requests.callbacks.RequestCallback;

/**
 * 基础请求封装类，可以被继承封装其他
 */
public class BaseRequest {

    public String unitid = null;

    public RequestCallback callback;
    public final Handler handler;

    public BaseRequest(){
        // A Handler built this way uses the constructing thread's Looper, so replies are handled
        // on that thread.
        handler = new Handler(new BaseRequestHandler(this));
    }

    public String getUnitid() {
        return this.unitid;
    }

    public BaseRequest request(){
        ServerApi.query(handler,unitid);
        return this;
    }

    public BaseRequest setCallback(RequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public BaseRequest setUnitid(String unitid) {
        this.unitid = unitid;
        return this;
    }
}
