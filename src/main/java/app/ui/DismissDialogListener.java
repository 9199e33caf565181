/*
 * Callback that closes the dialog held by the wrapped activity and then finishes that activity.
 */
package app.ui;

import android.app.Dialog;

import com.byazt.ci.wn;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DismissDialogListener implements wn.i_2 {
    public final TTDelegateActivity activity;

    public DismissDialogListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void i(Dialog dialog) {
        TTDelegateActivity target = this.activity;
        Dialog e = target.e;
        // The activity's dialog field is read instead of the passed-in dialog; if it is null,
        // nothing happens and the activity is not finished.
        if (e != null) {
            e.dismiss();
            target.finish();
        }
    }
}
