/*
 * Finishes the given TTDelegateActivity whenever the dialog callback i fires; the dialog argument
 * is ignored.
 */
package app.ui;

import android.app.Dialog;

import com.byazt.ci.oz;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class FinishActivityListener implements oz.i_2 {
    public final TTDelegateActivity activity;

    public FinishActivityListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void i(Dialog dialog) {
        TTDelegateActivity target = this.activity;
        target.finish();
    }
}
