/*
 * Handles clicks on the app detail screen by kind: 0 closes it, 1 copies the tapped view's text to
 * the clipboard and confirms with a toast, and any other value tries to launch the app named by
 * the activity's packageName.
 */
package app.devtools.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.AppUtils;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.AppDetailActivity;

import app.permission.settings.PermissionHelper;

/**
 * Click handler for App Detail screen buttons.
 */
public final class AppDetailClickListener implements View.OnClickListener {

    private static final int FINISH = 0;
    private static final int COPY_TO_CLIPBOARD = 1;

    public final int kind;
    public final AppDetailActivity activity;

    public AppDetailClickListener(AppDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppDetailActivity a = activity;
        switch (kind) {
            case FINISH:
                a.finish();
                break;

            case COPY_TO_CLIPBOARD:
                // Kind 1 must only be attached to TextView instances. Empty text is skipped
                // silently, with no copy and no toast.
                String text = ((TextView) view).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    PermissionHelper.copyToClipboard(a.getApplicationContext(), text);
                    a.showToast(R.string.copied);
                }
                break;

            default: // launch app
                // Only a false result from AppUtils.launchApp shows the toast.
                if (!AppUtils.launchApp(a, a.packageName)) {
                    a.showToast(R.string.tip_app_cannot_launch);
                }
                break;
        }
    }
}
