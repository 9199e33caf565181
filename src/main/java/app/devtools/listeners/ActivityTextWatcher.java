/*
 * Routes text edits from three screens to different reactions, chosen by the kind passed to the
 * constructor: kind 1 mirrors and stores a screenshot title, kind 0 updates an app list search,
 * and any other value refreshes a select-app list. The activity is cast to the screen type that
 * matches the kind, so the two must agree or the cast fails on the first edit.
 */
package app.devtools.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.activitys.developer_tools.AppListActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;
import com.quavitra.appstore.activitys.earnings_center.SelectAppListActivity;

/**
 * TextWatcher for the app list search, screenshot title and app selection inputs.
 */
public final class ActivityTextWatcher implements TextWatcher {

    private static final int SCREENSHOT_TITLE = 1;
    private static final int APP_LIST_SEARCH = 0;

    public final int kind;
    public final BaseActivity activity;

    public ActivityTextWatcher(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        BaseActivity a = activity;
        switch (kind) {
            case SCREENSHOT_TITLE:
                // Empty or null text only clears the title view, so the stored preference keeps
                // the last non-empty title.
                if (!TextUtils.isEmpty(text)) {
                    ((AppScreenshotActivity) a).titleView.setText(text.toString());
                    PreferenceUtils.setPrefString(a.getApplicationContext(),
                            AppScreenshotActivity.class.getSimpleName() + "_title", text.toString());
                } else {
                    ((AppScreenshotActivity) a).titleView.setText("");
                }
                break;

            case APP_LIST_SEARCH:
                AppListActivity da = (AppListActivity) a;
                // A null text becomes an empty key. The key is set before filterApps runs on the
                // same activity.
                da.searchKey = text != null ? text.toString() : "";
                AppListActivity.filterApps(da);
                break;

            default: // select app list
                ((SelectAppListActivity) a).refreshLayout.refresh();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
