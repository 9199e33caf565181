/*
 * Reuses ModelCallback with BaseResp as the reply type, so the handler gets it as what 200.
 */
package app.download;

import android.os.Handler;

import com.quavitra.appstore.models.BaseResp;

import app.network.ApiManager;

/**
 * Article add (0), update (1) and delete (2) answers, parsed as BaseResp.
 */
public final class HandlerCallback extends ApiManager.ModelCallback {

    public HandlerCallback(Handler handler, int kind) {
        super(handler, BaseResp.class);
    }
}
