/*
 * Handles Handler messages. A message with what 200 carries an AppListResp. A non-empty rows list
 * sets a visible badge on the item_my tab of the bottom navigation, showing the row count. Every
 * other message does nothing.
 */
package callbacks;

import android.os.Handler;
import android.os.Message;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.AppListResp;

/**
 * Result of the update scan (what 200, obj = AppListResp of apps with a newer version): shows the
 * number of updates as a badge on the My tab.
 */
public final class TaskHandlerCallback implements Handler.Callback {
    public final BottomNavigationView menu;

    /**
     * The app argument is not stored; only the navigation view is kept.
     */
    public TaskHandlerCallback(MainApplication app, BottomNavigationView menu) {
        this.menu = menu;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 200) {
            AppListResp resp = (AppListResp) message.obj;
            // An empty list leaves any badge that is already shown as it is, because nothing here
            // ever hides or clears it.
            if (!resp.rows.isEmpty()) {
                BadgeDrawable badge = menu.getOrCreateBadge(R.id.item_my);
                badge.setNumber(resp.rows.size());
                badge.setVisible(true);
            }
        }
        // Returns true for every message, including ones it ignores, so the Handler never passes a
        // message on to its own handleMessage.
        return true;
    }
}
