// Stand-in for the csj ad SDK's reward video events (RewardAdInteractionListener): the full-screen video
// events plus the reward ones.
package sdk;

import android.os.Bundle;

public interface RewardVideoInteractionListener extends InterstitialInteractionListener {
    void onRewardArrived(boolean verified, int rewardType, Bundle extraInfo);

    void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);

    void onVideoError();
}
