// Stand-in for the csj ad SDK's reward video load listener (TTAdNative.RewardVideoAdListener).
package sdk;

public interface RewardVideoAdListener {
    void onError(int code, String message);

    void onRewardVideoAdLoad(RewardVideoAd ad);

    void onRewardVideoCached();

    void onRewardVideoCached(RewardVideoAd ad);
}
