package app.download;

import android.os.Handler;

import com.quavitra.appstore.models.BaseResp;

import java.io.IOException;
import java.util.Objects;

import app.store.GsonUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Article add (0), update (1) and delete (2) answers: what 200 with the parsed BaseResp, or what
 * 500 with the error text; arg1 carries the kind.
 */
public final class HandlerCallback implements Callback {
    public final Handler handler;
    public final int kind;

    public HandlerCallback(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.obtainMessage(500, kind, 0, e.getMessage()).sendToTarget();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        response.close();
        try {
            handler.obtainMessage(200, kind, 0, Objects.requireNonNull(GsonUtil.fromJson(BaseResp.class, body), "empty response")).sendToTarget();
        } catch (Exception e) {
            handler.obtainMessage(500, kind, 0, e.getMessage()).sendToTarget();
        }
    }
}
