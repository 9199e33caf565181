/*
 * Drives the favourites list: a pull-to-refresh empties the in-memory list and hands reloading to
 * a background task on the activity's executor, while item child clicks either delete a favourite
 * or open its detail page.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.adapter.OnItemChildClickListener;
import app.refresh.OnRefreshListener;

import com.bumptech.glide.MultiTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.AppFavListActivity;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.models.AppModel;

public final class FavListItemListener implements OnItemChildClickListener, OnRefreshListener {
    public final AppFavListActivity activity;

    public FavListItemListener(AppFavListActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onRefresh() {
        activity.favList.clear();
        MultiTask runnable = new MultiTask(5, activity);
        activity.executor.execute(runnable);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position indexes favList directly, so the adapter must show that same list; the
        // delete path keeps them aligned by removing from the store, then the list, then resetting
        // the adapter.
        AppModel item = activity.favList.get(i);

        if (view.getId() == R.id.btn_del) {
            activity.favDao.deleteById(item.id);
            activity.favList.remove(item);
            activity.adapter.setList(activity.favList);
        } else if (view.getId() == com.luck.picture.lib.R.id.content) {
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("appId", item.id);
            intent.putExtra("id", item.package_name);
            activity.startActivity(intent);
        }

    }

}
