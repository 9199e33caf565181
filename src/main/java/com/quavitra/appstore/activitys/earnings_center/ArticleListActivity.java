/*
 * Shows the signed-in user's published articles page by page. ArticleListListener handles
 * pull-to-refresh, load-more and item clicks. It works with pageNum and requestArticles, which
 * send a page request whose answer arrives on handler. ArticleListHandler is created twice: one
 * instance handles the answers for pages, and the other handles the answers for operations on
 * single articles. autoRefresh at the end of onCreate starts the first load.
 */
package com.quavitra.appstore.activitys.earnings_center;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.adapters.ArticleListAdapter;
import com.quavitra.appstore.models.UserBean;

import java.util.ArrayList;
import java.util.List;

import app.earnings.article.ArticleListHandler;
import app.earnings.article.ArticleListListener;
import app.listeners.FinishClickListener;
import app.network.ApiManager;
import app.refresh.RefreshLayout;

/**
 * Publish records: the user's articles, paged, each with preview / edit / delete.
 */
public class ArticleListActivity extends BaseActivity {
    public final List items = new ArrayList();
    /**
     * The page number sent by requestArticles. It starts at 1, and the listener changes it between
     * refresh and load-more.
     */
    public int pageNum = 1;
    public final ArticleListAdapter adapter = new ArticleListAdapter();
    public RefreshLayout refreshLayout;
    /**
     * Answers of article operations (delete).
     */
    public final Handler listHandler = new Handler(Looper.getMainLooper(), new ArticleListHandler(this, 0));
    /**
     * Pages of the article list.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new ArticleListHandler(this, 1));

    public static void requestArticles(ArticleListActivity activity) {
        // With no stored user, an empty token is sent; the request is not skipped.
        UserBean user = MainApplication.instance.readUserInfo();
        ApiManager.getInstance().requestArticles(activity.handler, user == null ? "" : user.token, activity.pageNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this, 13));
        ArticleListListener listener = new ArticleListListener(this);
        // Only the position is passed on; the listener looks up the article itself.
        adapter.setOnItemClickListener((a, v, position) -> listener.onItemClick(position));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setOnLoadMoreListener(listener);
        // This is called last, after both refresh listeners are attached, so the first load goes
        // through the listener like any later pull.
        refreshLayout.autoRefresh();
    }
}
