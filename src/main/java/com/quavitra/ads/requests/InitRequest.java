/*
 * Specialises BaseRequest for initialization: request() calls ServerApi.init with its own Handler,
 * and InitRequestHandler delivers the results to initCallback instead of the inherited callback.
 */
package com.quavitra.ads.requests;

import android.os.Handler;

import com.quavitra.ads.api.ServerApi;
import com.quavitra.ads.requests.callbacks.InitRequestCallback;

public class InitRequest extends BaseRequest {

    public InitRequestCallback initCallback;
    public final Handler initHandler;

    public InitRequest() {
        initHandler = new Handler(new InitRequestHandler(this));
    }

    @Override
    public InitRequest request(){
        ServerApi.init(initHandler);
        return this;
    }


    public InitRequest setInitRequestCallback(InitRequestCallback callback) {
        this.initCallback = callback;
        return this;
    }
}
