/*
 * Toggles the banner editor's bottom panel between visible and gone when the settings toolbar item
 * is tapped, and ignores other items.
 */
package app.devtools.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;

/**
 * Menu item click listener for banner editor toolbar.
 */
public final class BannerMenuListener implements Toolbar.OnMenuItemClickListener {

    public final AppBannerActivity activity;

    public BannerMenuListener(AppBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            AppBannerActivity a = activity;
            // Any state other than VISIBLE, including INVISIBLE, counts as hidden and turns the
            // panel on.
            if (a.bottomView.getVisibility() == View.VISIBLE) {
                a.bottomView.setVisibility(View.GONE);
            } else {
                a.bottomView.setVisibility(View.VISIBLE);
            }
        }
        // Returns false for every item, the settings item included.
        return false;
    }
}
