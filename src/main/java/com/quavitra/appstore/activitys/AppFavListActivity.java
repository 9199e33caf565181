/*
 * Shows the stored favourites in a pull-to-refresh list. FavListItemListener handles the
 * refreshes, which start on every resume and on pulls, and also the row child clicks. The
 * main-thread handler takes loaded results, appends them to favList, passes the whole list to the
 * adapter and always ends the refresh. The toolbar menu goes to FavClearMenuListener.
 */
package com.quavitra.appstore.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FavClearMenuListener;
import app.listeners.FavListItemListener;
import app.listeners.FinishClickListener;
import app.refresh.RefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.adapters.AppFavListAdapter;
import com.quavitra.appstore.models.AppFavDao;
import com.quavitra.appstore.models.AppModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 收藏列表页面
 */
public class AppFavListActivity extends BaseActivity {

    public AppFavDao favDao;
    public final List<AppModel> favList = new ArrayList<>();
    public final AppFavListAdapter adapter = new AppFavListAdapter();
    /**
     * One background thread, shut down in onDestroy; tasks submitted after that are rejected.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public RefreshLayout refreshLayout;

    /**
     * A what 200 message must carry a List<AppModel> in obj; any other what only stops the refresh
     * indicator.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 200) {
            favList.addAll((List<AppModel>) msg.obj);
            adapter.setList(favList);
        }
        refreshLayout.finishRefresh(true);
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_fav_list);
        favDao = new AppFavDao(this);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this, 0));
        toolbar.setOnMenuItemClickListener(new FavClearMenuListener(this));

        FavListItemListener listener = new FavListItemListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only taps on these two child views reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.btn_del, R.id.content);
        adapter.setOnItemChildClickListener(listener::onItemChildClick);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return, since the detail page may have changed the favourites.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

}
