/*
 * Drives paging of the review list. Load-more advances the page and fetches again. Refresh empties
 * the list and restarts at page 1 before fetching. Both set the page field first and then call
 * loadReviews.
 */
package app.listeners;

import com.quavitra.appstore.activitys.ReviewDetailListActivity;

import app.refresh.LoadMoreListener;
import app.refresh.OnRefreshListener;

public final class ReviewPagingListener implements OnRefreshListener, LoadMoreListener {
    public final ReviewDetailListActivity activity;

    public ReviewPagingListener(ReviewDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        ReviewDetailListActivity activity = this.activity;
        // The page is incremented before loading, so after a refresh to 1 the first load-more asks
        // for page 2.
        activity.page++;
        ReviewDetailListActivity.loadReviews(activity);
    }

    @Override
    public final void onRefresh() {
        ReviewDetailListActivity activity = this.activity;
        // The old entries are cleared first, so the reloaded page 1 does not get appended after
        // them.
        activity.reviews.clear();
        activity.page = 1;
        ReviewDetailListActivity.loadReviews(activity);
    }
}
