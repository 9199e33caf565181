package app.download;

import android.os.Handler;

import com.quavitra.appstore.models.UserResp;

import java.io.IOException;
import java.util.Objects;

import app.store.GsonUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * kind 0 (logout) ignores the answer; kind 1 (login) posts what 200 with the parsed UserResp, or
 * what 500 with the error text, to the handler.
 */
public final class ResponseCallback implements Callback {
    public final int kind;
    public final Handler handler;

    public ResponseCallback(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (kind == 1) {
            handler.obtainMessage(500, e.getMessage()).sendToTarget();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        response.close();
        if (kind == 1) {
            try {
                handler.obtainMessage(200, Objects.requireNonNull(GsonUtil.fromJson(UserResp.class, body), "empty response")).sendToTarget();
            } catch (Exception e) {
                handler.obtainMessage(500, e.getMessage()).sendToTarget();
            }
        }
    }
}
