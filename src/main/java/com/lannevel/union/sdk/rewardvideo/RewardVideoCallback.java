/*
 * Routes full-screen adapter results to the RewardVideoLoader: a fill goes to loader.onAdLoaded, a
 * miss to loader.onLoadError, whose false answer triggers the next loadAd.
 */
package com.lannevel.union.sdk.rewardvideo;

import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.RewardVideoLoader;

/**
 * What the full-screen adapters report to. The caller sets the two listeners; the loader hands
 * itself over when it is made.
 */
public final class RewardVideoCallback {
    public UnionRewardVideoAd.UnionRewardVideoLoadListener loadListener;
    public UnionRewardVideoAd.UnionRewardVideoAdListener adListener;
    /** The sdk name the last loadAd was called with. */
    public String lastSdk;
    /**
     * Must be set before any adapter reports, or both callbacks throw NullPointerException.
     */
    public RewardVideoLoader loader;

    public void onAdLoaded(UnionRewardVideoAd ad) {
        loader.onAdLoaded(ad);
    }

    /**
     * A failed network: the loader reports the error once no backup is left, else the next backup
     * loads, skipping the one that just failed.
     */
    public void onLoadError(String sdkName, int code, String msg) {
        if (!loader.onLoadError(code, msg)) {
            loader.loadAd(sdkName);
        }
    }
}
