/*
 * Switches the app picker's category when a tab is selected and reloads the list; reselecting or
 * leaving a tab does nothing.
 */
package app.earnings.article;

import com.google.android.material.tabs.TabLayout;
import com.quavitra.appstore.activitys.earnings_center.SelectAppListActivity;

public final class SelectAppTabListener implements TabLayout.OnTabSelectedListener {
    public final SelectAppListActivity activity;

    public SelectAppTabListener(SelectAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab's tag must hold its category, which is stored before the refresh starts.
        String category = tab.getTag().toString();
        activity.category = category;
        activity.refreshLayout.autoRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
