/*
 * Turns the Messages a BaseRequest's Handler receives into RequestCallback calls: what 200 sends
 * an AdSrcResp's rows to onSuccess, 400 sends its ret and msg to onFail, and 499 reports a fixed
 * failure.
 */
package com.quavitra.ads.requests;

import android.os.Handler;
import android.os.Message;

import com.quavitra.ads.models.AdSrcResp;

public final class BaseRequestHandler implements Handler.Callback {

    public final BaseRequest request;

    public BaseRequestHandler(BaseRequest request){
        this.request = request;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        try {
            AdSrcResp adSrcResp;
            if (msg.what == 200) {
                // With no callback set, the reply is dropped before obj is cast.
                if (request.callback == null) {
                    return false;
                }
                adSrcResp = (AdSrcResp) msg.obj;

                // arg1 equal to 1 gives true; any other value, such as 0, gives false.
                request.callback.onSuccess(adSrcResp.rows, msg.arg1 == 1);
            } else if (msg.what == 400) {
                if (request.callback == null) {
                    return false;
                }
                adSrcResp = (AdSrcResp) msg.obj;
                request.callback.onFail(adSrcResp.ret,adSrcResp.msg);
            } else if (msg.what == 499) {
                if (request.callback == null) {
                    return false;
                }
                // Code 499 reads nothing from msg.obj.
                request.callback.onFail(499,"fail unknown");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false in every case; other what codes are ignored.
        return false;
    }

}
