/*
 * The category comes from the arguments read in onCreateView. ListFragmentCallbacks handles
 * pull-to-refresh, load-more and item clicks, and its requests answer on handler. handleMessage
 * merges each page into items and tells refreshLayout whether it succeeded. page is the shared
 * state that decides whether an answer replaces or extends the list.
 */
package com.quavitra.appstore.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshLayout;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.adapters.AppListAdapter;
import com.quavitra.appstore.models.AppListResp;
import com.quavitra.appstore.models.AppModel;

import java.util.ArrayList;
import java.util.List;

import listeners.ListFragmentCallbacks;

/**
 * Paged app list of one category (args key_type, key_cid): pull to refresh, scroll to load more.
 */
public class ListFragment extends Fragment implements Handler.Callback {
    public BaseActivity activity;
    public String type;
    public String cid;
    /**
     * At 1, the next successful answer replaces items instead of appending to them.
     */
    public int page = 1;
    public final List<AppModel> items = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public RefreshLayout refreshLayout;
    public AppListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        // requireArguments throws if the fragment was created without arguments; a missing key
        // falls back to "".
        type = requireArguments().getString("key_type", "");
        cid = requireArguments().getString("key_cid", "");
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AppListAdapter();
        rv.setAdapter(adapter);
        ListFragmentCallbacks callbacks = new ListFragmentCallbacks(this);
        adapter.setOnItemClickListener((a, v, position) -> callbacks.onItemClick(position));
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(callbacks);
        refreshLayout.setOnLoadMoreListener(callbacks);
        // Called after the listeners are attached, so the first load takes the same path as a
        // manual refresh.
        refreshLayout.autoRefresh();
        return root;
    }

    @Override
    public boolean handleMessage(Message message) {
        // True only when the server code is 200; transport failures and server errors both report
        // failure to refreshLayout.
        boolean ok = false;
        if (message.what == 200) {
            AppListResp resp = (AppListResp) message.obj;
            if (resp.code == 200) {
                ok = true;
                if (page == 1) {
                    items.clear();
                }
                // A null rows field counts as an empty page: the list keeps what it has, and the
                // load still counts as a success.
                if (resp.rows != null) {
                    items.addAll(resp.rows);
                }
                adapter.setList(items);
            } else if (!TextUtils.isEmpty(resp.msg)) {
                activity.showToastText(resp.msg);
            }
        } else if (message.what == 500 && message.obj != null) {
            activity.showToastText(message.obj.toString());
        }
        // Stops the refresh if one is running, and otherwise stops load-more.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(ok);
        } else {
            refreshLayout.finishLoadMore(ok);
        }
        return true;
    }
}
