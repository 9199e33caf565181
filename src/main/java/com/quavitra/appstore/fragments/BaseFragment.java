/*
 * Subclasses call initSearch on the root view they inflate. Pressing the keyboard action goes to
 * SearchEditorActionListener, and search answers arrive on handler through AppListMessageHandler.
 * The fragment is its own TextWatcher, and only afterTextChanged acts.
 */
package com.quavitra.appstore.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

import listeners.AppListMessageHandler;
import listeners.SearchEditorActionListener;

/**
 * Base of the tab fragments: a search box whose results show in searchRecyclerView over the page;
 * emptying the box hides them again.
 */
public class BaseFragment extends Fragment implements TextWatcher {
    public BaseActivity activity;
    public RecyclerView searchRecyclerView;
    public TextView searchView;
    /**
     * Bound to the main looper, so AppListMessageHandler runs on the UI thread and can update the
     * search list.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new AppListMessageHandler(this));

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host throws ClassCastException on attach.
        activity = (BaseActivity) context;
    }

    /**
     * The layout must contain search_list and search_view. This must run before any text change,
     * because afterTextChanged uses searchRecyclerView.
     */
    public final void initSearch(View root) {
        searchRecyclerView = root.findViewById(R.id.search_list);
        searchView = root.findViewById(R.id.search_view);
        searchView.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchView.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            // Removing the adapter hides the results. Typing again does not bring them back until
            // a new search action runs.
            searchRecyclerView.setAdapter(null);
        }
    }
}
