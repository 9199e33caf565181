// Stand-in for the csj ad SDK's loaded reward video ad (TTRewardVideoAd implementation): show ->
// onAdShow, tap -> onAdVideoBarClick, close -> onVideoComplete, reward (verified, 1), onAdClose.
package sdk;

import android.app.Activity;
import android.os.Bundle;

import m0.g0;

public class RewardVideoAd extends FullScreenAd implements g0 {
    private RewardVideoInteractionListener listener;

    @Override
    public void setRewardAdInteractionListener(RewardVideoInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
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
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onRewardArrived(true, 1, new Bundle());
            listener.onAdClose();
        }
    }
}
