/*
 * Relays three callback results to the TTNativePageActivity of the PageClickListener that created
 * it. d and the error form of i both call oz on the activity, while the no-argument i calls a.
 */
package app.ui;

import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

public final class PageCallbackListener implements com.byazt.ip.d_2.i_2 {
    public final PageClickListener owner;

    public PageCallbackListener(PageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void d() {
        PageClickListener parent = this.owner;
        TTNativePageActivity target = parent.activity;
        target.oz();
    }

    @Override
    public final void i(int errorCode, String message, boolean topLeft) {
        PageClickListener parent = this.owner;
        TTNativePageActivity target = parent.activity;
        // The error code, message and flag are ignored, so an error takes the same path as d.
        target.oz();
    }

    @Override
    public final void i() {
        PageClickListener parent = this.owner;
        TTNativePageActivity target = parent.activity;
        target.a();
    }
}
