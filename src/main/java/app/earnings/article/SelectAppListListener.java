/*
 * Drives the app picker screen: the paging requests against the activity's items and pageNum, and
 * returning the tapped app to the caller.
 */
package app.earnings.article;

import android.app.Activity;
import android.content.Intent;

import com.quavitra.appstore.activitys.earnings_center.SelectAppListActivity;
import com.quavitra.appstore.models.AppModel;

import app.adapter.OnItemClickListener;
import app.refresh.OnRefreshListener;
import app.refresh.LoadMoreListener;

public final class SelectAppListListener implements OnItemClickListener, OnRefreshListener, LoadMoreListener {
    public final SelectAppListActivity activity;

    public SelectAppListListener(SelectAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNum += 1;
        SelectAppListActivity.requestApps(activity);
    }

    @Override
    public void onRefresh() {
        // A refresh clears the items and restarts at page 1.
        activity.items.clear();
        activity.pageNum = 1;
        SelectAppListActivity.requestApps(activity);
    }

    @Override
    public void onItemClick(int position) {
        AppModel model = (AppModel) activity.items.get(position);
        Intent intent = new Intent();
        // The app goes back under the "app" extra with RESULT_OK, which are the key and code
        // AppPickResultCallback checks before using it.
        intent.putExtra("app", model);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
