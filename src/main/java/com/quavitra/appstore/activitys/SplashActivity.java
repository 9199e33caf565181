/*
 * Once agreement is stored, startSplash posts the ad runnable and a 5-second timeout runnable on
 * the main handler. Whichever path ends first calls navigateToMain, which clears every pending
 * post so the other can't fire. Without stored agreement, a non-cancelable dialog asks first, and
 * its dismissal leads to startSplash whichever button was pressed. splashManager is destroyed with
 * the activity when it was set.
 */
package com.quavitra.appstore.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import app.listeners.PermissionDialogListener;
import app.listeners.SplashAdRunnable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quavitra.ads.core.managers.SplashManager;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.R;

/**
 * Start screen: asks once for the user agreement, then shows the splash ad and goes on to the
 * main screen when the ad closes or fails, or after a timeout.
 */
public class SplashActivity extends BaseActivity {
    public static int NO_FLAG = 0;
    public ViewGroup splashContainer;
    public SplashManager splashManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timeoutTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A stored isAgreed skips the agreement dialog.
        if (PreferenceUtils.getPrefs(getApplicationContext()).getBoolean("isAgreed", false)) {
            startSplash();
        } else {
            new MaterialAlertDialogBuilder(this).setTitle(R.string.user_agreement)
                    .setMessage(R.string.user_agreement_msg).setCancelable(false)
                    .setPositiveButton(R.string.agree, new PermissionDialogListener(this, 2))
                    .setNegativeButton(R.string.disagree, new PermissionDialogListener(this, 3))
                    .setOnDismissListener(new SplashDismissListener(this)).show();
        }
    }

    public final void startSplash() {
        // Guards the dismissal path, where a button's listener may already have finished the
        // activity.
        if (isFinishing()) {
            return;
        }
        timeoutTask = new SplashAdRunnable(this, 1);
        // Posted rather than run directly, so the ad starts after onCreate returns; the timeout
        // runs 5000 ms later unless it is cleared.
        handler.post(new SplashAdRunnable(this, 0));
        handler.postDelayed(timeoutTask, 5000);
    }

    public static void navigateToMain(SplashActivity activity) {
        // Cleared first so a pending timeout or ad callback can't navigate a second time; the
        // finishing check also stops a repeated call from starting MainActivity twice.
        activity.handler.removeCallbacksAndMessages(null);
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending runnables so none of them touches the activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (splashManager != null) {
            splashManager.destroySplash();
        }
        super.onDestroy();
    }

    static final class SplashDismissListener implements DialogInterface.OnDismissListener {
        final SplashActivity activity;

        SplashDismissListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            activity.startSplash();
        }
    }
}
