/*
 * Routes the buttons of one dialog for a TTDelegateActivity. i(Dialog) and z report the message
 * through q_2 and finish the activity. The other handlers leave it open and hide its dialog h
 * afterwards. i() and wn look up adInfo from key through uq.gu.i when first needed, then pass
 * different adInfo strings to the activity's k with codes 1 and 2, while d calls the activity's o
 * with key and message.
 */
package app.ui;

import android.app.Dialog;

import com.byazt.uq.gu;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DialogActionListener implements com.byazt.ci.q_2.i_2 {
    public final TTDelegateActivity activity;
    public final String message;
    public final String key;
    /**
     * A lazily filled cache; only a null value triggers the lookup, so a lookup that returns null
     * is tried again on the next callback.
     */
    public com.byazt.cr.k_2 adInfo;

    public DialogActionListener(TTDelegateActivity activity, String message, String key) {
        this.activity = activity;
        this.message = message;
        this.key = key;
        this.adInfo = null;
    }

    @Override
    public final void i(Dialog dialog) {
        String msg = this.message;
        com.byazt.xd.q_2.d(msg);
        this.activity.finish();
    }

    @Override
    public final void i() {
        TTDelegateActivity target = this.activity;
        // i() and wn share this cache, so whichever runs first performs the lookup.
        if (adInfo == null) {
            adInfo = gu.i(key);
        }
        com.byazt.cr.k_2 adInfo = this.adInfo;
        // With no adInfo the call to k is skipped, but h is still hidden.
        if (adInfo != null) {
            String adName = adInfo.tg();
            com.byazt.ci.gu h = this.activity.h;
            // h is read from the activity at call time and passed on together with false.
            this.activity.k(adName, this.message, 1, false, h);
        }
        Dialog dialog2 = target.h;
        if (dialog2 != null) {
            dialog2.hide();
        }
    }

    @Override
    public final void d(Dialog dialog) {
        TTDelegateActivity target = this.activity;
        com.byazt.ci.gu h = target.h;
        // This local holds message, not key, so o receives key first and message second.
        String key = this.message;
        target.o(this.key, key, false, h);
        Dialog dialog2 = target.h;
        if (dialog2 != null) {
            dialog2.hide();
        }
    }

    @Override
    public final void wn(Dialog dialog) {
        if (adInfo == null) {
            adInfo = gu.i(key);
        }
        com.byazt.cr.k_2 adInfo = this.adInfo;
        TTDelegateActivity target = this.activity;
        if (adInfo != null) {
            String adName = adInfo.gu();
            com.byazt.ci.gu h = this.activity.h;
            this.activity.k(adName, this.message, 2, false, h);
        }
        Dialog dialog2 = target.h;
        if (dialog2 != null) {
            dialog2.hide();
        }
    }

    @Override
    public final void z(Dialog dialog) {
        String msg = this.message;
        com.byazt.xd.q_2.wn(msg);
        this.activity.finish();
    }
}
