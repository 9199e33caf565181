/*
 * Switches the review category when a tab is selected. The tab's tag string becomes reviewType,
 * and autoRefresh starts a refresh of the list. Reselecting or leaving a tab does nothing.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.quavitra.appstore.activitys.ReviewDetailListActivity;

public final class ReviewTabListener implements TabLayout.OnTabSelectedListener {
    public final ReviewDetailListActivity activity;

    public ReviewTabListener(ReviewDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Every tab needs a tag, or toString throws NullPointerException.
        this.activity.reviewType = tab.getTag().toString();
        this.activity.refreshLayout.autoRefresh();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
