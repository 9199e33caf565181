/*
 * Each click creates a new PageCallbackListener bound to this listener and hands it to the
 * activity's i, so every click passes a separate callback object.
 */
package app.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

public final class PageClickListener implements View.OnClickListener {
    public final TTNativePageActivity activity;

    public PageClickListener(TTNativePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PageCallbackListener callback = new PageCallbackListener(this);
        TTNativePageActivity target = this.activity;
        target.i(callback);
    }
}
