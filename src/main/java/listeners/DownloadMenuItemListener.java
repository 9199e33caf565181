/*
 * Opens DownloadManagerActivity when the toolbar item with id item_download_manager is tapped, and
 * does nothing for other items. Returning false reports the click as not consumed.
 */
package listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.DownloadManagerActivity;
import com.quavitra.appstore.fragments.MyFragment;

public final class DownloadMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final MyFragment fragment;

    public DownloadMenuItemListener(MyFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem i) {
        if (i.getItemId() == R.id.item_download_manager) {
            Intent data = new Intent(fragment.activity, DownloadManagerActivity.class);
            fragment.startActivity(data);
        }
        return false;
    }
}
