/*
 * Contract for the per-format ad loaders: fallback loading, direct network requests, an exhaustion
 * check, and hooks for loaded ads, load errors and failed SDKs.
 */
package com.lannevel.union.sdk.adloader;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

public interface AdLoader {
    void onAdLoaded(Object data);

    void loadAd(String sdkName);

    void requestAd(String sdkName, String slotType);

    boolean isExhausted();

    void onAdsReady(List<String> sdkNames, UnionRewardVideoAd ad);

    boolean onLoadError(int code, String msg);

    void reset();

    void onSdkFailed(String sdkName);
}
