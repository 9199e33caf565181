/*
 * Reward video events add onLoad and the reward callback to the common set.
 */
package com.quavitra.ads.listeners;

public interface RewardVideoListener extends BaseListener {

    void onLoad();

    /**
     * 奖励回调：是否校验通过、奖励数量、错误码（无错误时为 -1）
     */
    void onReward(boolean verified, String amount, int code);
}
