package app.listeners;

import android.view.ViewGroup;

import com.bumptech.glide.c_2;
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
        int i = this.index;
        SplashActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = SplashActivity.NO_FLAG;
                activity.getClass();
                MainApplication mainApplication = MainApplication.instance;
                if (!mainApplication.adInitialized) {
                    mainApplication.initAds();
                }
                activity.splashContainer = (ViewGroup) activity.findViewById(R.id.SplashContainer);
                activity.splashManager = GAD.createSplashManager();
                activity.splashManager.showSplash(activity, activity.splashContainer, "YOUR_SPLASH_UNIT_ID", new c_2(26, activity));
                break;
            default:
                SplashActivity.navigateToMain(activity);
                break;
        }
    }
}
