/*
 * Handles rewarded-video load results for a RewardVideo. On load, the ad is stored on the owner
 * and the listener supplied at construction gets onLoad. An SDK error is logged and turned into
 * onFailure with code 400, and the cache callbacks never notify the listener.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.utils.Log;

import sdk.RewardVideoAd;
import sdk.RewardVideoAdListener;

public final class RewardVideoLoadCallback implements RewardVideoAdListener {

    public final RewardVideo owner;
    public final RewardVideoListener listener;

    public RewardVideoLoadCallback(RewardVideo owner, RewardVideoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        Log.e(owner.getUnion() + " onError code=" + code + ",message=" + message);
        if (this.listener != null) {
            this.listener.onFailure(400, "csj onError: code=" + code + ",message" + message);
        }
    }

    @Override
    public final void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd) {
        Log.i(owner.getUnion() + " onRewardVideoAdLoad");
        owner.rewardVideoAd = rewardVideoAd;
        if (this.listener != null) {
            this.listener.onLoad();
        }
    }

    @Override
    public final void onRewardVideoCached() {
        Log.i(owner.getUnion() + " onRewardVideoCached");
    }

    @Override
    public final void onRewardVideoCached(RewardVideoAd rewardVideoAd) {
        Log.i(owner.getUnion() + " onRewardVideoCached");
        // Overwrites whatever onRewardVideoAdLoad stored, so the owner keeps the most recent ad
        // object the SDK handed over.
        owner.rewardVideoAd = rewardVideoAd;
    }
}
