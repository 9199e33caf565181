/*
 * Builds the tab page for one store type: the view inflates the layout, sets up search, keeps the
 * tab strip and pager, and asks ApiManager for that type's categories. The reply comes through a
 * main-looper Handler that wraps ClassifyMessageHandler, so it is handled on the UI thread. That
 * handler is given this fragment, and the fields are public so it can reach them.
 */
package com.quavitra.appstore.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.network.ApiManager;

import com.google.android.material.tabs.TabLayout;
import com.quavitra.appstore.R;

import listeners.ClassifyMessageHandler;
import listeners.PageSelectedCallback;

/**
 * Category tabs of one store type ("app" or "game"), each page a ListFragment.
 */
public class TabsListFragment extends BaseFragment {
    public String category;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public final PageSelectedCallback pageChangeCallback = new PageSelectedCallback();

    public TabsListFragment(String category) {
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tabs_list, container, false);
        initSearch(root);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        // The request is sent each time the view is created, so a recreated view fetches the
        // categories again.
        ApiManager.getInstance().requestClassify(
                new Handler(Looper.getMainLooper(), new ClassifyMessageHandler(this)), category);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The callback object is final and outlives the view, so it is detached from the old pager
        // here. viewPager is only assigned in onCreateView.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroyView();
    }
}
