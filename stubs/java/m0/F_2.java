// Stand-in for the csj ad SDK's start, ready flag and ad manager (TTAdSdk.start / isSdkReady /
// getAdManager). Start succeeds whenever the config has an app id; results come on the main thread.
package m0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import settings.ConfigValues;

public class F_2 {
    public static final F_2 a = new F_2();
    private boolean ready;

    /**
     * Only an empty app id fails here, while the real SDK start can fail for other reasons.
     */
    public void i(Context context, ConfigValues config, E callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (config != null && !TextUtils.isEmpty(config.code)) {
            ready = true;
            handler.post(callback::success);
        } else {
            handler.post(() -> callback.fail(4000, "appId is empty"));
        }
    }

    public boolean i() {
        return ready;
    }

    public F_2 d() {
        return this;
    }

    public D_2 createAdNative(Activity activity) {
        return new D_2(activity);
    }
}
