/*
 * Handles six dialog callbacks for a TTDelegateActivity, using key to look up and cache adInfo the
 * first time y, wn or k needs it. i and z report the message through q_2 and finish the activity.
 * d, y, wn and k leave it open and call the activity's o or k with a null dialog. y, wn and k
 * differ in the adInfo string they read and the code they pass to k: tg with 1, gu with 2 and oz
 * with 3.
 */
package app.ui;

import android.app.Dialog;

import com.byazt.cr.hl;
import com.byazt.uq.gu;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DownloadDialogListener implements com.byazt.ci.z.i_2 {
    public final TTDelegateActivity activity;
    public final String message;
    public final String key;
    public final String tag;
    public final String extra;
    public final String extraAlt;
    /**
     * The cached result of gu.i(key); while the lookup returns null it stays null and is looked up
     * again on every call.
     */
    public com.byazt.cr.k_2 adInfo;

    public DownloadDialogListener(TTDelegateActivity activity, String message, String key, String tag, String extra, String extraAlt) {
        this.activity = activity;
        this.message = message;
        this.key = key;
        this.tag = tag;
        this.extra = extra;
        this.extraAlt = extraAlt;
        this.adInfo = null;
    }

    @Override
    public final void i(Dialog dialog) {
        String msg = this.message;
        com.byazt.xd.q_2.d(msg);
        TTDelegateActivity target = this.activity;
        target.finish();
    }

    @Override
    public final void d(Dialog dialog) {
        hl h = TTDelegateActivity.o;
        String key = this.key;
        TTDelegateActivity target = this.activity;
        String msg = this.message;
        // key and message are passed with false and a null dialog.
        target.o(key, msg, false, null);
    }

    @Override
    public final void y(Dialog dialog) {
        if (adInfo == null) {
            adInfo = gu.i(key);
        }
        com.byazt.cr.k_2 adInfo = this.adInfo;
        TTDelegateActivity target = this.activity;
        // If adInfo is null, nothing else happens and the activity stays open.
        if (adInfo != null) {
            String adName = adInfo.tg();
            hl h = TTDelegateActivity.o;
            target.k(adName, this.message, 1, false, null);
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
            hl h = TTDelegateActivity.o;
            target.k(adName, this.message, 2, false, null);
        }
    }

    @Override
    public final void k(Dialog dialog) {
        String type = this.extra;
        String id = this.extraAlt;
        // c receives tag, extra and extraAlt before the lookup, so it runs even when adInfo stays
        // null.
        TTDelegateActivity.c(this.tag, type, id);
        if (adInfo == null) {
            adInfo = gu.i(key);
        }
        com.byazt.cr.k_2 adInfo = this.adInfo;
        TTDelegateActivity target = this.activity;
        if (adInfo != null) {
            String adName = adInfo.oz();
            target.k(adName, this.message, 3, false, null);
            return;
        }
    }

    @Override
    public final void z(Dialog dialog) {
        String msg = this.message;
        com.byazt.xd.q_2.wn(msg);
        this.activity.finish();
    }
}
