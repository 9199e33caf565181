// Plain declaration of the csj ad SDK's native landing page activity, for the SDK glue in
// app/ui and com.bumptech.glide.MultiCallback kind 13 that nothing reaches. Not wired into anything.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.Reference;

public class TTNativePageActivity extends Activity {
    public static Reference R;
    public boolean I;
    public Context y;
    public VideoView G;
    public Object cv_2;

    public void oz() {
    }

    public void a() {
    }

    public void i(com.byazt.ip.d_2.i_2 callback) {
    }

    public static class VideoView {
        public void z(boolean quiet) {
        }
    }
}
