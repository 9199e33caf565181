// Stand-in for the csj ad SDK's ad loader (TTAdNative): every load succeeds, on the main thread, with a
// plain ad made here.
package m0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import sdk.FullScreenVideoAdListener;
import sdk.InterstitialAd;
import sdk.RewardVideoAd;
import sdk.RewardVideoAdListener;
import sdk.SplashAd;
import sdk.SplashLoadListener;

public class D_2 {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public D_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the slot and never calls onError, while the real SDK loads over the network and can
     * fail.
     */
    public void loadBannerExpressAd(b_2 slot, B listener) {
        d0 ad = new d0(activity, slot);
        handler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    public void loadFullScreenVideoAd(b_2 slot, FullScreenVideoAdListener listener) {
        handler.post(() -> listener.onFullScreenVideoAdLoad(new InterstitialAd()));
    }

    public void loadRewardVideoAd(b_2 slot, RewardVideoAdListener listener) {
        handler.post(() -> listener.onRewardVideoAdLoad(new RewardVideoAd()));
    }

    /**
     * The timeout is ignored.
     */
    public void loadSplashAd(b_2 slot, SplashLoadListener listener, int timeout) {
        SplashAd ad = new SplashAd(activity);
        handler.post(() -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
