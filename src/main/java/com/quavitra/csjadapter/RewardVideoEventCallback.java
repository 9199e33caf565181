/*
 * Maps rewarded-video playback events from the ad SDK onto the listener held by the owning
 * RewardVideo, and logs each one with the owner's union tag. Close, show and bar click become
 * onClose, onShow and onClick, and a reward arrival becomes onReward. Verification results, skips,
 * completion and video errors are only logged and never reach a listener.
 */
package com.quavitra.csjadapter;

import android.os.Bundle;

import com.quavitra.ads.utils.Log;

import sdk.RewardVideoInteractionListener;

public final class RewardVideoEventCallback implements RewardVideoInteractionListener {

    public final RewardVideo owner;

    public RewardVideoEventCallback(RewardVideo owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClose() {
        Log.i(owner.getUnion() + " onAdClose");
        if (owner.listener != null) {
            owner.listener.onClose();
        }
    }

    @Override
    public final void onAdShow() {
        Log.i(this.owner.getUnion() + " onAdShow");
        if (this.owner.listener != null) {
            this.owner.listener.onShow();
        }
    }

    @Override
    public final void onAdVideoBarClick() {
        Log.i(this.owner.getUnion() + " onAdVideoBarClick");
        if (this.owner.listener != null) {
            this.owner.listener.onClick();
        }
    }

    @Override
    public final void onRewardArrived(boolean verified, int rewardAmount, Bundle rewardBundle) {
        Log.i(this.owner.getUnion() + " onRewardArrived " + verified + "," + rewardAmount + "," + rewardBundle.toString());
        if (this.owner.listener != null) {
            // The integer amount is passed on as a string and the third argument is fixed at -1;
            // for example, verified=true and rewardAmount=10 yield onReward(true, "10", -1).
            this.owner.listener.onReward(verified, String.valueOf(rewardAmount), -1);
        }
    }

    @Override
    public final void onRewardVerify(boolean verified, int rewardAmount, String rewardType, int errorCode, String errorMsg) {
        // Logged only, so errorCode and errorMsg never reach the listener; the reward itself is
        // reported through onRewardArrived.
        Log.i(this.owner.getUnion() + " onRewardVerify " + verified + "," + rewardAmount + "," + rewardType + "," + errorCode + "," + errorMsg);
    }

    @Override
    public final void onSkippedVideo() {
        Log.i(this.owner.getUnion() + " onSkippedVideo");
    }

    @Override
    public final void onVideoComplete() {
        Log.i(this.owner.getUnion() + " onVideoComplete");
    }

    @Override
    public final void onVideoError() {
        Log.i(this.owner.getUnion() + " onVideoError");
    }
}
