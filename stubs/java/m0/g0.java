// Stand-in for the csj ad SDK's reward video ad (TTRewardVideoAd).
package m0;

import android.app.Activity;

import q0.MediationManager;
import sdk.RewardVideoInteractionListener;

public interface g0 {
    MediationManager getMediationManager();

    void setRewardAdInteractionListener(RewardVideoInteractionListener listener);

    void showRewardVideoAd(Activity activity);
}
