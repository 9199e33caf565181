/*
 * Handles the web screen's toolbar menu: refresh reloads the page, share sends the current URL as
 * text, and open-by-system hands that URL to the system, always using whatever URL the WebView
 * reports at click time. Other items do nothing, and false is always returned so the click counts
 * as unhandled.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.AppUtils;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.WebActivity;

public final class WebMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final WebActivity webActivity;

    public WebMenuItemClickListener(WebActivity activity) {
        webActivity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        WebActivity activity = webActivity;

        if (item.getItemId() == R.id.browser_refresh) {
            activity.webView.reload();
        } else if (item.getItemId() == R.id.browser_share_url) {
            AppUtils.shareText(activity, activity.webView.getUrl());
        } else if (item.getItemId() == R.id.browser_open_by_system) {
            AppUtils.openUrl(activity, activity.webView.getUrl());
        }

        return false;
    }

}
