/*
 * Reuses ModelCallback with UserResp as the reply type; with a null handler, send drops every
 * message.
 */
package app.download;

import android.os.Handler;

import com.quavitra.appstore.models.UserResp;

import app.network.ApiManager;

/**
 * Login (kind 1) answer, parsed as UserResp; kind 0 (logout) passes no handler and drops the answer.
 */
public final class ResponseCallback extends ApiManager.ModelCallback {

    public ResponseCallback(int kind, Handler handler) {
        super(handler, UserResp.class);
    }
}
