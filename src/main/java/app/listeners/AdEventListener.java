/*
 * Receives ad lifecycle callbacks for either an interstitial or a banner, choosing behaviour by
 * the mode passed at construction: 0 means interstitial and any other value means banner. Failure
 * and show events are only logged, with the error code and message included on failure. A load
 * event also shows the interstitial at once through the owning activity's interstitial manager.
 */
package app.listeners;

import com.quavitra.ads.listeners.BannerListener;
import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.utils.Log;
import com.quavitra.appstore.activitys.BaseActivity;

public final class AdEventListener implements InterstitialListener, BannerListener {
    /**
     * Ad kind selector; only 0 is treated specially, and every other value falls to the banner
     * branch.
     */
    public final int type;
    public final BaseActivity activity;

    public AdEventListener(BaseActivity baseActivity, int mode) {
        type = mode;
        activity = baseActivity;
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onFailure(int i, String s) {

        switch (type) {
            case 0: { // 插屏广告
                Log.e("插屏广告加载失败：" + i + "," + s);
                break;
            }
            default: { // Banner 广告
                Log.e("Banner广告加载失败：" + i + "," + s);
                break;
            }
        }

    }

    @Override
    public final void onLoad() {
        Log.i("插屏广告加载成功");

        // An interstitial (type 0) is shown as soon as it loads, but only when the manager
        // reports it ready.
        if (type == 0 && activity.interstitialManager.isReady()) {
            activity.interstitialManager.showInterstitial(activity);
        }
    }

    @Override
    public final void onShow() {

        switch (type) {
            case 0: { //插屏广告
                Log.i("插屏广告展示");
                break;
            }
            default: { // Banner 广告
                Log.i("Banner广告展示");
                break;
            }
        }

    }

}
