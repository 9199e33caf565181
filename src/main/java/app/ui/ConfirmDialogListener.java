/*
 * Handles three dialog callbacks for a TTDelegateActivity. i and d report the message through
 * q_2.d or q_2.wn and then finish the activity. z acts only while the activity's dialog f is set.
 * It then either finishes the activity the same way d does, or swaps dialogs by showing the saved
 * one and dismissing f.
 */
package app.ui;

import android.app.Dialog;

import com.byazt.ci.gu;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class ConfirmDialogListener implements com.byazt.ci.y_2.i_2 {
    public final TTDelegateActivity activity;
    public final String message;
    public final boolean finishOnClose;
    /**
     * The dialog that z shows again when finishOnClose is false; it may be null.
     */
    public final Dialog dialog;

    public ConfirmDialogListener(TTDelegateActivity activity, String message, boolean finishOnClose, gu dialog) {
        this.activity = activity;
        this.message = message;
        this.finishOnClose = finishOnClose;
        this.dialog = dialog;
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
        String msg = this.message;
        com.byazt.xd.q_2.wn(msg);
        TTDelegateActivity target = this.activity;
        target.finish();
    }

    @Override
    public final void z(Dialog dialog) {
        TTDelegateActivity target = this.activity;
        Dialog f = target.f;
        // When f is null, z does nothing at all, even if finishOnClose is true.
        if (f != null) {
            if (finishOnClose) {
                String msg = this.message;
                com.byazt.xd.q_2.wn(msg);
                target.finish();
                return;
            }
            Dialog savedDialog = this.dialog;
            if (savedDialog != null) {
                // The saved dialog is shown before f is dismissed, and f is read again from the
                // activity rather than taken from the local copy.
                savedDialog.show();
            }
            Dialog currentF = target.f;
            currentF.dismiss();
        }
    }
}
