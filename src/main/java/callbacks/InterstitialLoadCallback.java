/*
 * Listens for interstitial ad events, logging load, show and failure, and asks the bridge to show
 * the ad as soon as it loads when autoShow is set; clicks and closes are ignored.
 */
package callbacks;

import app.store.WebBridge;

import com.quavitra.ads.listeners.InterstitialListener;
import com.quavitra.ads.utils.Log;

/**
 * Interstitial loaded from a web page (WebBridge.loadInterstitial): shows it once loaded when
 * autoShow is set.
 */
public final class InterstitialLoadCallback implements InterstitialListener {
    public WebBridge bridge;
    public boolean autoShow;

    @Override
    public final void onLoad() {
        Log.i("插屏广告加载成功");
        // The bridge must be assigned before a load completes whenever autoShow is true, since it
        // is used here.
        if (autoShow) {
            bridge.showInterstitial();
        }
    }

    @Override
    public final void onShow() {
        Log.i("插屏广告展示");
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onFailure(int code, String msg) {
        Log.e("插屏广告加载失败：" + code + "," + msg);
    }
}
