// Stand-in for the csj ad SDK's loaded full-screen video ad (TTFullScreenVideoAd implementation):
// show -> onAdShow, tap -> onAdVideoBarClick, close -> onVideoComplete, onAdClose.
package sdk;

import android.app.Activity;

import m0.T;

public class InterstitialAd extends FullScreenAd implements T {
    private InterstitialInteractionListener listener;

    @Override
    public void setFullScreenVideoAdInteractionListener(InterstitialInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        show(activity);
    }

    @Override
    void onShown() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    void onClicked() {
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    void onClosed() {
        if (listener != null) {
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }
}
