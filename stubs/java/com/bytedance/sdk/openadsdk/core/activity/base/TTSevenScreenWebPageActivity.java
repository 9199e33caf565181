// Plain declaration of the csj ad SDK's sliding web page activity, for the SDK glue in app/ui
// that nothing reaches. Not wired into anything.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.view.View;

import com.byazt.as.BottomGradientHintView;

public class TTSevenScreenWebPageActivity extends Activity {
    public static int f0;
    public boolean H, I, J;
    public float P, Q, K;
    public View N, T;
    public BottomGradientHintView Y;

    public void B() {
    }

    public void C(int position) {
    }

    public void D(float offset) {
    }
}
