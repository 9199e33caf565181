/*
 * Mirrors the banner editor's title or subtitle input into its preview view as the user types, and
 * stores each non-empty value in preferences. Kind 0 drives the title under the AppBannerActivity
 * simple name plus "_title". Any other kind drives the subtitle under the same name plus
 * "_sub_title".
 */
package app.devtools.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;

/**
 * TextWatcher for banner title and sub-title input fields.
 */
public final class BannerTextWatcher implements TextWatcher {

    private static final int TITLE = 0;

    public final int kind;
    public final AppBannerActivity activity;

    public BannerTextWatcher(AppBannerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        AppBannerActivity a = activity;
        switch (kind) {
            case TITLE:
                // Clearing the field only blanks the preview, so the stored title stays at its
                // last non-empty value.
                if (!TextUtils.isEmpty(text)) {
                    a.titleView.setText(text.toString());
                    // The AppBannerActivity prefix keeps this key apart from the screenshot
                    // editor's "_title" key.
                    PreferenceUtils.setPrefString(a.getApplicationContext(),
                            AppBannerActivity.class.getSimpleName() + "_title", text.toString());
                } else {
                    a.titleView.setText("");
                }
                break;

            default: // sub-title
                // The subtitle follows the same rule: an empty field clears the view but leaves
                // the stored value.
                if (!TextUtils.isEmpty(text)) {
                    a.subTitleView.setText(text.toString());
                    PreferenceUtils.setPrefString(a.getApplicationContext(),
                            AppBannerActivity.class.getSimpleName() + "_sub_title", text.toString());
                } else {
                    a.subTitleView.setText("");
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
