/*
 * Mirrors BaseRequestHandler for initialization replies: 200 passes InitRequestResp rows to
 * initCallback.onSuccess, 400 passes ret and msg to onFail, and 499 reports a fixed failure.
 */
package com.quavitra.ads.requests;

import android.os.Handler;
import android.os.Message;

import com.quavitra.ads.models.InitRequestResp;

public final class InitRequestHandler implements Handler.Callback {

    public final InitRequest request;

    public InitRequestHandler(InitRequest request){
        this.request = request;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        try {
            InitRequestResp resp;
            if (msg.what == 200) {
                // With no initCallback set, the reply is dropped before obj is cast.
                if (request.initCallback == null) {
                    return false;
                }
                resp = (InitRequestResp) msg.obj;

                // arg1 equal to 1 becomes true; arg1 = 0 passes false.
                request.initCallback.onSuccess(resp.rows, msg.arg1 == 1);
            } else if (msg.what == 400) {
                if (request.initCallback == null) {
                    return false;
                }
                resp = (InitRequestResp) msg.obj;
                request.initCallback.onFail(resp.ret,resp.msg);
            } else if (msg.what == 499) {
                if (request.initCallback == null) {
                    return false;
                }
                request.initCallback.onFail(499,"fail unknown");
            }
        } catch (Exception e) {
            // Cast failures and callback exceptions are printed and swallowed, and false is still
            // returned.
            e.printStackTrace();
        }
        return false;
    }

}
