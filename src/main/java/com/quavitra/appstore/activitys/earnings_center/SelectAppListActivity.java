/*
 * The tab listener and the text watcher change category or search text and trigger new loads. The
 * refresh listener drives paging through requestApps. requestApps sends the current category, the
 * live search text and pageNum. handler merges each answer into items and then stops whichever
 * refresh indicator is running. Item clicks go to SelectAppListListener, which hands the chosen
 * app back.
 */
package com.quavitra.appstore.activitys.earnings_center;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.adapters.AppListAdapter;
import com.quavitra.appstore.models.AppListResp;

import java.util.ArrayList;
import java.util.List;

import app.devtools.listeners.ActivityTextWatcher;
import app.earnings.article.SelectAppListListener;
import app.earnings.article.SelectAppTabListener;
import app.listeners.FinishClickListener;
import app.network.ApiManager;
import app.refresh.RefreshLayout;

/**
 * Picks the app an article is about: store apps by category tab and search text, paged; the
 * chosen AppModel goes back as extra "app".
 */
public class SelectAppListActivity extends BaseActivity {
    /**
     * Rows of every loaded page. It is cleared when an answer for page 1 arrives.
     */
    public final List items = new ArrayList();
    public int pageNum = 1;
    /**
     * Starts as "app" to match the first tab's tag; the tabs carry the values "app" and "game".
     */
    public String category = "app";
    public RefreshLayout refreshLayout;
    public EditText searchView;
    public final AppListAdapter adapter = new AppListAdapter();
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 200) {
            AppListResp resp = (AppListResp) msg.obj;
            if (resp.code == 200) {
                // Page 1 replaces the list and later pages append. For example, 20 rows on page 1
                // and 20 on page 2 give 40 items.
                if (pageNum == 1) {
                    items.clear();
                }
                items.addAll(resp.rows);
                adapter.setList(items);
            } else {
                showToastText(resp.msg);
            }
        } else if (msg.obj != null) {
            showToastText(msg.obj.toString());
        }
        // The indicator that is running is the one stopped. Success here means the message was
        // delivered (what 200), even when resp.code carried an error.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(msg.what == 200);
        } else {
            refreshLayout.finishLoadMore(msg.what == 200);
        }
        return true;
    });

    public static void requestApps(SelectAppListActivity activity) {
        // The search text is read from the box at request time; the two empty strings are passed
        // unchanged on every call.
        ApiManager.getInstance().requestApps(activity.handler, activity.category, "",
                activity.searchView.getText().toString(), "", activity.pageNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app_list);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this, 14));
        SelectAppListListener listener = new SelectAppListListener(this);
        adapter.setOnItemClickListener((a, v, position) -> listener.onItemClick(position));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setOnLoadMoreListener(listener);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Each tab's tag is the category value that requestApps sends.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.nav_apps).setTag("app"));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.nav_games).setTag("game"));
        tabLayout.addOnTabSelectedListener(new SelectAppTabListener(this));
        searchView = findViewById(R.id.search_view);
        searchView.addTextChangedListener(new ActivityTextWatcher(this, 2));
        // searchView is looked up before this call because requestApps reads it; calling
        // autoRefresh earlier would hit a null field.
        refreshLayout.autoRefresh();
    }
}
