/*
 * Closes the TTDelegateActivity on both the d callback and the i callback that carries an error
 * code, a message and a flag. The no-argument i callback does nothing, so the activity stays open.
 */
package app.ui;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class FinishOnCallbackListener implements com.byazt.ip.d_2.i_2 {
    public final TTDelegateActivity activity;

    public FinishOnCallbackListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d() {
        TTDelegateActivity target = this.activity;
        target.finish();
    }

    @Override
    public final void i(int errorCode, String message, boolean topLeft) {
        TTDelegateActivity target = this.activity;
        target.finish();
    }

    @Override
    public final void i() {
    }
}
