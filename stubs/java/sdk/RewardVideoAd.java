// Stand-in for the csj ad SDK's loaded reward video ad (TTRewardVideoAd implementation), shown by
// FullScreenAd; closing it first grants the reward (verified, 1).
package sdk;

import android.app.Activity;
import android.os.Bundle;

import m0.g0;

public class RewardVideoAd extends FullScreenAd<RewardVideoInteractionListener> implements g0 {

    @Override
    public void setRewardAdInteractionListener(RewardVideoInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        show(activity);
    }

    @Override
    void onClosed() {
        if (listener != null) {
            listener.onRewardArrived(true, 1, new Bundle());
        }
        super.onClosed();
    }
}
