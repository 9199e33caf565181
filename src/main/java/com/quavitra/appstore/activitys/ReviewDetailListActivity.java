/*
 * Pages through the reviews of one app. The star tab sets reviewType, and ReviewPagingListener and
 * ReviewTabListener drive requests through loadReviews, which always uses the activity's current
 * appId, reviewType and page. Each reply comes back on the main-thread handler, which appends rows
 * to reviews and closes whichever refresh or load-more indicator is active. Nothing is requested
 * until autoRefresh runs at the end of onCreate.
 */
package com.quavitra.appstore.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FinishClickListener;
import app.listeners.ReviewPagingListener;
import app.listeners.ReviewTabListener;
import app.network.ApiManager;
import app.refresh.RefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.quavitra.appstore.R;
import com.quavitra.appstore.adapters.AppReviewDetailListAdapter;
import com.quavitra.appstore.models.AppReviewDetailListResp;
import com.quavitra.appstore.models.AppReviewDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用评价页面: reviews of extra "appId", filtered by the star tab ("" = all), paged.
 */
public class ReviewDetailListActivity extends BaseActivity {

    public String appId;
    public String reviewType = "";
    public int page = 1;
    public final List<AppReviewDetailModel> reviews = new ArrayList<>();
    public final AppReviewDetailListAdapter adapter = new AppReviewDetailListAdapter();
    public RefreshLayout refreshLayout;

    /**
     * A reply arrives as what 200. If its code is 200 with null rows, nothing is added; any other
     * code shows the server message. Rows are appended, so each page extends the list. Whichever
     * of refresh or load-more is showing is closed with the success flag, so a failure is reported
     * on the same indicator.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        boolean success = msg.what == 200;
        if (success) {
            AppReviewDetailListResp resp = (AppReviewDetailListResp) msg.obj;
            if (resp.code == 200 && resp.rows != null) {
                reviews.addAll(resp.rows);
                adapter.setList(reviews);
            } else if (resp.code != 200) {
                showToastText(resp.msg);
            }
        } else {
            showToastText((String) msg.obj);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
        return true;
    });

    /**
     * Requests the page and star filter currently held on the activity; the reply lands in
     * handler.
     */
    public static void loadReviews(ReviewDetailListActivity activity) {
        ApiManager.getInstance().requestReviews(activity.handler, activity.appId, activity.reviewType, activity.page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail_list);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this, 6));
        appId = getIntent().getStringExtra("appId");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        ReviewPagingListener pagingListener = new ReviewPagingListener(this);
        refreshLayout.setOnRefreshListener(pagingListener);
        refreshLayout.setOnLoadMoreListener(pagingListener);

        // Tab tags are the review types: "" all, "5" to "1" by star.
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.review_all).setTag(""));
        for (int star = 5; star > 0; star--) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.review_star, star)).setTag(String.valueOf(star)));
        }
        // Added after the tabs because adding the first tab selects it, which would otherwise
        // reach the listener.
        tabLayout.addOnTabSelectedListener(new ReviewTabListener(this));
        // The only load started here; onCreate makes no direct loadReviews call.
        refreshLayout.autoRefresh();
    }

}
