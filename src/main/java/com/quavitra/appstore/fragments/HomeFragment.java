/*
 * Requests the home data each time the view is created and shows it when homeHandler delivers it.
 * handleMessage sends a successful answer to showHome. showHome fills the banner and rebuilds one
 * horizontal row per non-empty list. Each row gets its own adapter and a CallbackAdapter over the
 * same list, which handles clicks on items. The search box from BaseFragment is set up first.
 */
package com.quavitra.appstore.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiManager;

import com.bumptech.glide.request.RequestOptions;
import com.quavitra.appstore.R;
import com.quavitra.appstore.adapters.HomeAdapter;
import com.quavitra.appstore.adapters.ImageAdapter;
import com.quavitra.appstore.models.AppModel;
import com.quavitra.appstore.models.HomeResp;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import download.callback.CallbackAdapter;
import listeners.BannerClickListener;

/**
 * Home tab: a banner of featured apps and one horizontal row per home section.
 */
public class HomeFragment extends BaseFragment implements Handler.Callback {
    public Banner banner;
    public LinearLayout sections;
    /**
     * This is separate from BaseFragment's handler, so home data and search results do not share a
     * callback.
     */
    public final Handler homeHandler = new Handler(Looper.getMainLooper(), this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        initSearch(root);
        banner = root.findViewById(R.id.banner);
        sections = root.findViewById(R.id.home_sections);
        // Runs on every view creation, for example when the view is rebuilt after coming back from
        // the back stack.
        ApiManager.getInstance().requestHome(homeHandler);
        return root;
    }

    @Override
    public boolean handleMessage(Message message) {
        // what 200 means a response was delivered, and resp.code is the server's own status. what
        // 500 carries error text, and any other what is ignored.
        if (message.what == 200) {
            HomeResp resp = (HomeResp) message.obj;
            if (resp.code == 200) {
                showHome(resp);
            } else if (!TextUtils.isEmpty(resp.msg)) {
                activity.showToastText(resp.msg);
            }
        } else if (message.what == 500 && message.obj != null) {
            activity.showToastText(message.obj.toString());
        }
        return true;
    }

    private void showHome(HomeResp resp) {
        // With no banner entries the adapter is left unset, so the banner keeps whatever it
        // already had.
        if (resp.bannerList != null && !resp.bannerList.isEmpty()) {
            ImageAdapter imageAdapter = new ImageAdapter(resp.bannerList);
            imageAdapter.context = activity;
            imageAdapter.inflater = getLayoutInflater();
            imageAdapter.options = new RequestOptions().error(R.drawable.ic_img_fail);
            // addBannerLifecycleObserver ties the banner's playback to this fragment's lifecycle.
            banner.setAdapter(imageAdapter).addBannerLifecycleObserver(this)
                    .setIndicator(new CircleIndicator(activity))
                    .setOnBannerListener(new BannerClickListener(this, resp.bannerList));
        }
        // Old rows are removed first, so a repeated answer does not duplicate sections.
        sections.removeAllViews();
        // The call order is the display order, and empty lists are skipped. For example, with no
        // hot list, the new list comes straight after the app list.
        addSection(R.string.home_app_list, resp.appList);
        addSection(R.string.home_hot_list, resp.hotList);
        addSection(R.string.home_new_list, resp.newList);
        addSection(R.string.home_game_list, resp.gameList);
        addSection(R.string.home_tool_list, resp.toolList);
    }

    private void addSection(int titleRes, List<AppModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Inflated against sections for its layout params but not attached; it is added only after
        // it has been filled.
        View section = getLayoutInflater().inflate(R.layout.layout_home_section, sections, false);
        ((TextView) section.findViewById(R.id.section_title)).setText(titleRes);
        RecyclerView rv = section.findViewById(R.id.section_list);
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        HomeAdapter adapter = new HomeAdapter();
        rv.setAdapter(adapter);
        adapter.setList(list);
        // The callback gets the same list the adapter shows, so a clicked position indexes the
        // right AppModel.
        CallbackAdapter callback = new CallbackAdapter(this, list, 0);
        adapter.setOnItemClickListener((a, v, position) -> callback.onItemClick(position));
        sections.addView(section);
    }
}
