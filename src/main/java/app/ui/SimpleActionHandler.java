/*
 * Reports the stored message through xd.gu.i and then closes the TTDelegateActivity. The i(String)
 * form passes its string argument along with the message, while the no-argument i passes the
 * message alone.
 */
package app.ui;

import com.byazt.xd.gu;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class SimpleActionHandler extends com.byazt.ik.k_2 {
    public final TTDelegateActivity activity;
    public final String message;

    public SimpleActionHandler(TTDelegateActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void i(String s) {
        String msg = this.message;
        gu.i(msg, s);
        TTDelegateActivity target = this.activity;
        target.finish();
    }

    @Override
    public final void i() {
        String msg = this.message;
        gu.i(msg);
        TTDelegateActivity target = this.activity;
        target.finish();
    }
}
