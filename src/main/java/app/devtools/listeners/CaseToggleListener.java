/*
 * Shows the three fingerprint strings given at construction in upper or lower case, following the
 * checkbox, then reapplies the activity's fingerprint formatting to each view. The first string
 * goes to the MD5 view, the second to SHA-1 and the third to SHA-256, and the formatting follows
 * the split checkbox's current state.
 */
package app.devtools.listeners;

import android.widget.CompoundButton;

import com.quavitra.appstore.activitys.developer_tools.AppDetailActivity;

/**
 * Checkbox listener for case toggle (upper/lower) in App Detail.
 */
public final class CaseToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AppDetailActivity activity;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public CaseToggleListener(AppDetailActivity activity, String firstText, String secondText, String thirdText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppDetailActivity a = activity;
        if (isChecked) {
            // toUpperCase and toLowerCase here use the device's default locale.
            a.md5View.setText(firstText.toUpperCase());
            a.sha1View.setText(secondText.toUpperCase());
            a.sha256View.setText(thirdText.toUpperCase());
        } else {
            a.md5View.setText(firstText.toLowerCase());
            a.sha1View.setText(secondText.toLowerCase());
            a.sha256View.setText(thirdText.toLowerCase());
        }
        // Formatting runs after the case change because setText has just replaced each view's text
        // with the raw string.
        AppDetailActivity.formatFingerprint(a, a.md5View, a.splitCheckBox.isChecked());
        AppDetailActivity.formatFingerprint(a, a.sha1View, a.splitCheckBox.isChecked());
        AppDetailActivity.formatFingerprint(a, a.sha256View, a.splitCheckBox.isChecked());
    }
}
