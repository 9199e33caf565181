/*
 * Passes an OAID delivered to onResult straight to GAD.setOaid, and writes OAID errors and the
 * ad-initialization result to the log. The constructor ignores its context, and the class keeps no
 * state of its own.
 */
package callbacks;

import android.content.Context;

import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.utils.Log;

/**
 * Receives the device OAID from the OAID provider and hands it to the ad SDK; also hears the ad
 * networks' init results.
 */
public final class OaidCallback implements InitListener {
    public OaidCallback(Context context) {
    }

    public static void reportError(Exception e) {
        Log.e("OAID error: " + e.getMessage());
    }

    public final void onResult(String oaid) {
        GAD.setOaid(oaid);
    }

    @Override
    public final void onSuccess() {
        Log.i("广告初始化成功");
    }

    @Override
    public final void onFailure(int code, String msg) {
        Log.e("广告初始化失败：" + code + "," + msg);
    }
}
