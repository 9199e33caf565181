/*
 * One checkbox listener shared by two screens, chosen by kind. A kind of 0 saves the login
 * screen's privacy-policy checkbox state to preferences. Any other value reformats the MD5, SHA-1
 * and SHA-256 fingerprint views of an AppDetailActivity with the new checked state.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.activitys.LoginActivity;
import com.quavitra.appstore.activitys.developer_tools.AppDetailActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The kind must match the activity's type, or the cast in onCheckedChanged throws
     * ClassCastException.
     */
    public final int kind;
    public final BaseActivity activity;

    public CheckedChangeListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                LoginActivity activity = (LoginActivity) this.activity;
                PreferenceUtils.setPrefBoolean(activity.getApplication(), "key_privacy_policy_checkbox", isChecked);
                break;
            default:
                AppDetailActivity activity2 = (AppDetailActivity) this.activity;
                AppDetailActivity.formatFingerprint(activity2, activity2.md5View, isChecked);
                AppDetailActivity.formatFingerprint(activity2, activity2.sha1View, isChecked);
                AppDetailActivity.formatFingerprint(activity2, activity2.sha256View, isChecked);
                break;
        }
    }
}
