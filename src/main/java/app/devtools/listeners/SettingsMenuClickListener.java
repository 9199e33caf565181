/*
 * Toggles the screenshot screen's bottom panel when the settings menu item is tapped.
 */
package app.devtools.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;

/**
 * 截图工具栏菜单：action_settings 显示或隐藏底部面板
 */
public final class SettingsMenuClickListener implements Toolbar.OnMenuItemClickListener {

    public final AppScreenshotActivity activity;

    public SettingsMenuClickListener(AppScreenshotActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            View bottomView = activity.bottomView;
            // Visibility flips between VISIBLE and GONE, so an INVISIBLE panel becomes VISIBLE.
            bottomView.setVisibility(bottomView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        // Returning false reports the item as not consumed, even after a toggle.
        return false;
    }
}
