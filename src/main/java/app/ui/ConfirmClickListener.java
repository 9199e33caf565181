/*
 * Answers a yes/no dialog for a TTDelegateActivity. Both answers pass the stored message to a q_2
 * call and then close the activity. They differ only in the q_2 method that receives the message:
 * d for yes and z for no.
 */
package app.ui;

import android.app.Dialog;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class ConfirmClickListener implements com.byazt.ci.a.i_2 {
    public final TTDelegateActivity activity;
    public final String message;

    public ConfirmClickListener(TTDelegateActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClickYes(Dialog dialog) {
        String msg = this.message;
        com.byazt.xd.q_2.d(msg);
        TTDelegateActivity target = this.activity;
        target.finish();
    }

    @Override
    public final void onClickNo(Dialog dialog) {
        String msg = this.message;
        com.byazt.xd.q_2.z(msg);
        TTDelegateActivity target = this.activity;
        target.finish();
    }
}
