/*
 * Runnable with two jobs chosen by index. An index of 0 makes sure ads are initialized and shows a
 * splash ad in the activity's SplashContainer. Any other value moves on through navigateToMain.
 */
package app.listeners;

import com.bumptech.glide.MultiCallback;
import com.quavitra.ads.core.GAD;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.SplashActivity;

public final class SplashAdRunnable implements Runnable {
    public final int index;
    public final SplashActivity activity;

    public SplashAdRunnable(SplashActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        switch (index) {
            case 0:
                MainApplication mainApplication = MainApplication.instance;
                // The flag guards against initializing ads twice when the splash runs again within
                // the same process.
                if (!mainApplication.adInitialized) {
                    mainApplication.initAds();
                }
                activity.splashContainer = activity.findViewById(R.id.SplashContainer);
                // The manager is stored on the activity, so it outlives this runnable while the ad
                // is shown.
                activity.splashManager = GAD.createSplashManager();
                activity.splashManager.showSplash(activity, activity.splashContainer, "YOUR_SPLASH_UNIT_ID", new MultiCallback(26, activity));
                break;
            default:
                SplashActivity.navigateToMain(activity);
                break;
        }
    }
}
