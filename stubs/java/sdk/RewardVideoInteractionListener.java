// Stand-in for the csj ad SDK's reward video events (RewardAdInteractionListener).
package sdk;

import android.os.Bundle;

public interface RewardVideoInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onRewardArrived(boolean verified, int rewardType, Bundle extraInfo);

    void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();
}
