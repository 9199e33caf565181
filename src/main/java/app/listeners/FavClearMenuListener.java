/*
 * Handles the favourites toolbar menu: the delete item opens a confirmation alert whose OK button
 * runs the mode-0 clear action with this listener as its context, while the cancel button gets no
 * listener. Returning false leaves the click marked as unhandled.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.AppFavListActivity;

public final class FavClearMenuListener implements Toolbar.OnMenuItemClickListener {
    public final AppFavListActivity activity;

    public FavClearMenuListener(AppFavListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.item_delete) {
            DialogActionListener listener = new DialogActionListener(0, this);
            activity.showAlertDialog(R.string.alert, R.string.fav_clear_msg, R.string.ok, R.string.cancel, listener, null);
        }

        return false;
    }

}
