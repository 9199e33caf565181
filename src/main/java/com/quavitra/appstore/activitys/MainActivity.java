/*
 * Hosts the bottom-navigation tabs in one fragment container, starting on Home. MainNavListener
 * handles tab changes, and fragments are kept in the fragments list, so a tab's fragment is
 * created once and afterwards only hidden or shown. onCreate also runs a MultiTask on the main
 * thread and, below Android 13, prompts when storage reading isn't granted. updateTask is
 * cancelled on destroy.
 */
package com.quavitra.appstore.activitys;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.listeners.DialogActionListener;
import app.listeners.MainNavListener;

import com.bumptech.glide.MultiTask;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavitra.appstore.R;
import com.quavitra.appstore.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * Main screen: Home, Apps, Games and My tabs in one container; fragments once added are kept and
 * only hidden or shown.
 */
public class MainActivity extends BaseActivity {
    public static int DEFAULT_FLAG = 0;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public BottomNavigationView bottomNavigation;
    public Future updateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(new MainNavListener(this));
        showHomeFragment();
        new MultiTask(8, this).run();
        // From Android 13 on, READ_EXTERNAL_STORAGE no longer grants media access, so the prompt
        // is limited to older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showAlertDialog(R.string.alert, R.string.tip_storage_permission, R.string.cancel, R.string.ok,
                    null, new DialogActionListener(1, this));
        }
    }

    /**
     * Hides every other fragment in the list, then shows Home, adding it with tag "home" the first
     * time. Each change is its own committed transaction.
     */
    public void showHomeFragment() {
        Fragment home = null;
        for (Fragment f : fragments) {
            if (f instanceof HomeFragment) {
                home = f;
            } else {
                getSupportFragmentManager().beginTransaction().hide(f).commit();
            }
        }
        if (home == null) {
            home = new HomeFragment();
            fragments.add(home);
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, home, "home").commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(home).commit();
        }
    }

    @Override
    protected void onDestroy() {
        if (updateTask != null) {
            // Passing true interrupts the task if it is already running.
            updateTask.cancel(true);
        }
        super.onDestroy();
    }
}
