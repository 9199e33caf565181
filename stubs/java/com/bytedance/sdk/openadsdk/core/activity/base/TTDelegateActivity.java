// Plain declaration of the csj ad SDK's dialog host activity, for the SDK glue in app/ui that
// nothing reaches. Not wired into anything.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.app.Dialog;

import com.byazt.ci.gu;
import com.byazt.cr.hl;

public class TTDelegateActivity extends Activity {
    public static hl o;
    public Dialog e, f, k;
    public gu h;

    public static void c(String tag, String type, String id) {
    }

    public void k(String title, String message, int type, boolean finish, gu dialog) {
    }

    public void o(String key, String message, boolean finish, gu dialog) {
    }
}
