/*
 * Runs one of three UI actions for a WebBridge, chosen by an integer code, so the bridge can post
 * it to the activity's UI thread.
 */
package app.store;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final WebBridge bridge;

    public DispatchRunnable(WebBridge bridge, int action) {
        this.action = action;
        this.bridge = bridge;
    }

    @Override
    public final void
    run() {
        // Code 0 shows the interstitial and 1 shows loading. Any other value, including the 2 that
        // hideLoading sends, dismisses loading.
        switch (action) {
            case 0:
                bridge.interstitialManager.showInterstitial(bridge.activity);
                break;
            case 1:
                bridge.activity.showLoading();
                break;
            default:
                bridge.activity.dismissLoading();
                break;
        }
    }
}
