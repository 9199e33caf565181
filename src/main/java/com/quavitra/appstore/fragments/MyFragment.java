/*
 * Builds the My tab. Each row in ACTIONS gets a MyFragmentClickListener carrying its index, and
 * the toolbar menu goes to DownloadMenuItemListener. showState refreshes the account name and the
 * update badge both in onResume and when the fragment is shown again, because hiding and showing a
 * fragment does not call onResume.
 */
package com.quavitra.appstore.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.badge.BadgeDrawable;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.MainActivity;

import listeners.DownloadMenuItemListener;
import listeners.MyFragmentClickListener;

/**
 * The "My" tab: account, update list, downloads, favourites, tools and the app's own pages. Row i
 * of ACTIONS is wired to MyFragmentClickListener action i.
 */
public class MyFragment extends BaseFragment {
    /**
     * The order matters, because the index is the action number. There are 15 entries (0 to 14),
     * so my_logout is action 4, and inserting a row in the middle shifts the action of every row
     * after it.
     */
    private static final int[] ACTIONS = {R.id.my_contact, R.id.my_feedback, R.id.my_privacy, R.id.my_icp,
            R.id.my_logout, R.id.my_changepwd, R.id.my_earnings_center, R.id.my_check_update, R.id.my_user_info,
            R.id.my_app_update, R.id.my_download_manager, R.id.my_fav, R.id.my_dev_tools, R.id.my_agreement,
            R.id.my_share};
    public TextView username;
    public View appUpdateBadge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my, container, false);
        MaterialToolbar toolbar = root.findViewById(R.id.topAppBar);
        toolbar.setOnMenuItemClickListener(new DownloadMenuItemListener(this));
        username = root.findViewById(R.id.username);
        appUpdateBadge = root.findViewById(R.id.app_update_badge);
        for (int i = 0; i < ACTIONS.length; i++) {
            // Every id in ACTIONS must exist in fragment_my, or findViewById returns null and this
            // line throws.
            root.findViewById(ACTIONS[i]).setOnClickListener(new MyFragmentClickListener(this, i));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide and show only get this callback, so the state is refreshed
        // here as well as in onResume.
        if (!hidden) {
            showState();
        }
    }

    /**
     * Shows the logged-in account (or "not logged in") and the update badge of the My tab.
     */
    public void showState() {
        MainApplication app = MainApplication.instance;
        if (app.isTokenValid()) {
            // User info is read only after the token check passes.
            username.setText(app.readUserInfo().account);
        } else {
            username.setText(R.string.nologin);
        }
        boolean updates = false;
        // The badge is copied from the item_my entry of MainActivity's bottom navigation. Under
        // any other host the row badge stays hidden.
        if (activity instanceof MainActivity) {
            BadgeDrawable badge = ((MainActivity) activity).bottomNavigation.getBadge(R.id.item_my);
            // A badge that was never created counts as no updates.
            updates = badge != null && badge.isVisible();
        }
        appUpdateBadge.setVisibility(updates ? View.VISIBLE : View.GONE);
    }
}
