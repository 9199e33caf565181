/*
 * Drives the list of apps needing updates: refresh empties the list and schedules a background
 * reload on the activity's executor, and a row click opens that app's detail screen.
 */
package app.listeners;

import android.content.Intent;

import app.adapter.OnItemClickListener;
import app.refresh.OnRefreshListener;

import com.bumptech.glide.MultiTask;
import com.quavitra.appstore.activitys.AppUpdateRequiredActivity;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.models.AppModel;

public final class UpdateRequiredListener implements OnItemClickListener, OnRefreshListener {
    public final AppUpdateRequiredActivity activity;

    /**
     * 构造方法
     *
     * @param updateRequiredActivity 需要更新的应用列表页面
     */
    public UpdateRequiredListener(AppUpdateRequiredActivity updateRequiredActivity) {
        activity = updateRequiredActivity;
    }

    @Override
    public final void onRefresh() {
        activity.updateList.clear();
        MultiTask runnable = new MultiTask(6, activity);
        activity.executor.execute(runnable);
    }

    @Override
    public final void onItemClick(int i) {
        // The click position indexes updateList directly; the detail screen receives the app id
        // under appId and the package name under id.
        AppModel model = activity.updateList.get(i);
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("appId", model.id);
        intent.putExtra("id", model.package_name);
        activity.startActivity(intent);
    }

}
