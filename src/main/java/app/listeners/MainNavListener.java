/*
 * Switches the main screen's bottom-navigation tabs. Every fragment in activity.fragments that is
 * not of the selected type is hidden. The matching fragment is shown, or on the first visit
 * created, appended to the list and added to main_fragment. Home is left to showHomeFragment.
 * Selecting My may also start a task on the navigation bar.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.fragments.AppFragment;
import com.quavitra.appstore.fragments.GameFragment;
import com.quavitra.appstore.fragments.MyFragment;

import java.util.ArrayList;

public final class MainNavListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        MainActivity activity = this.activity;
        if (itemId == R.id.item_home) {
            activity.showHomeFragment();
        } else {
            // One variable serves all three tabs, since only one branch runs per selection.
            Fragment appFragment = null;
            if (itemId == R.id.item_apps) {
                ArrayList<Fragment> list = activity.fragments;
                for (Fragment f : list) {
                    if (f instanceof AppFragment) {
                        appFragment = f;
                    } else {
                        // Each hide is committed as its own transaction.
                        activity.getSupportFragmentManager().beginTransaction().hide(f).commit();
                    }
                }
                // On the first visit the fragment is appended to the list, so later selections
                // find it by its type instead of creating another one.
                if (appFragment == null) {
                    AppFragment newFragment = new AppFragment();
                    list.add(newFragment);
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, newFragment, "app").commit();
                } else {
                    activity.getSupportFragmentManager().beginTransaction().show(appFragment).commit();
                }
            } else if (itemId == R.id.item_games) {
                ArrayList<Fragment> list2 = activity.fragments;
                for (Fragment f : list2) {
                    if (f instanceof GameFragment) {
                        appFragment = f;
                    } else {
                        activity.getSupportFragmentManager().beginTransaction().hide(f).commit();
                    }
                }
                if (appFragment == null) {
                    GameFragment newFragment = new GameFragment();
                    list2.add(newFragment);
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, newFragment, "game").commit();
                } else {
                    activity.getSupportFragmentManager().beginTransaction().show(appFragment).commit();
                }
            } else if (itemId == R.id.item_my) {
                ArrayList<Fragment> list3 = activity.fragments;
                for (Fragment f : list3) {
                    if (f instanceof MyFragment) {
                        appFragment = f;
                    } else {
                        activity.getSupportFragmentManager().beginTransaction().hide(f).commit();
                    }
                }
                if (appFragment == null) {
                    MyFragment newFragment = new MyFragment();
                    list3.add(newFragment);
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, newFragment, "my").commit();
                } else {
                    activity.getSupportFragmentManager().beginTransaction().show(appFragment).commit();
                }

                // Only for the My tab: when not logged in and the stored count is at most 2 (0 if
                // never stored), a task is started and kept in updateTask.
                if (!MainApplication.instance.loginFlag
                        && PreferenceUtils.getPrefInt(activity.getApplicationContext(), "getInstalledPackagesCount", 0) <= 2) {
                    activity.updateTask = MainApplication.instance.startTask(activity.bottomNavigation);
                }
            }
        }
        // Returning true lets the bar show the item as selected, for unknown ids too.
        return true;
    }
}
