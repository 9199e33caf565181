/*
 * Closes the given TTNativePageActivity on every click.
 */
package app.ui;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * It selects a branch in onClick, but both branches call finish, so the value does not change
     * what a click does.
     */
    public final int n;
    public final TTNativePageActivity activity;

    public CloseClickListener(TTNativePageActivity activity, int n) {
        this.n = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.n) {
            case 0: {
                this.activity.finish();
                break;
            }
            default: {
                this.activity.finish();
            }
        }
    }
}
