/*
 * Pull-to-refresh list filled through UpdateRequiredListener, which handles both refreshes and row
 * taps. The main-thread handler takes a what 200 message carrying a List<AppModel>, appends it to
 * updateList and passes the list to the adapter. The back arrow and the help button each get a
 * FinishClickListener with a different mode number.
 */
package com.quavitra.appstore.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FinishClickListener;
import app.listeners.UpdateRequiredListener;
import app.refresh.RefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.adapters.AppUpdateRequiredAdapter;
import com.quavitra.appstore.models.AppModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 需要更新的应用页面: installed apps whose store version is newer (from the last update scan).
 */
public class AppUpdateRequiredActivity extends BaseActivity {

    public final List<AppModel> updateList = new ArrayList<>();
    public final AppUpdateRequiredAdapter adapter = new AppUpdateRequiredAdapter();
    /**
     * Single background thread, shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public RefreshLayout refreshLayout;

    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 200) {
            updateList.addAll((List<AppModel>) msg.obj);
            adapter.setList(updateList);
        }
        // Called for every message, so the spinner stops even when what is not 200.
        refreshLayout.finishRefresh(true);
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update_required);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this, 1));
        findViewById(R.id.btn_help).setOnClickListener(new FinishClickListener(this, 2));

        UpdateRequiredListener listener = new UpdateRequiredListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only the row position reaches the listener; the adapter and view arguments are dropped.
        adapter.setOnItemClickListener((a, view, position) -> listener.onItemClick(position));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(listener);
        // Loads once when the screen is created; unlike the favourites screen, it does not reload
        // on resume.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

}
