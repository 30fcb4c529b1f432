/*
 * Serves the ADX SDK's own ssp ads for interstitials, full-screen videos, splashes and draw ads,
 * all through AdapterSupport.load with the short name "ssp".
 */
package com.lannevel.union.sdk.adapter;

import android.view.View;

import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.SspAdNetwork;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.manager.UnionAdManager;
import com.lannevel.union.sdk.rewardvideo.RewardVideoCallback;

/**
 * Loads the ADX SDK's own (ssp) ads for the slot's unit id.
 */
public final class SspAdapter {
    private SspAdapter() {
    }

    public static void loadInteraction(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener, AdLoader loader, String slotType, boolean preload) {
        // A miss with a loader that has entries left loads the next one; otherwise the listener
        // hears it on the main thread.
        AdapterSupport.load(SspAdNetwork.ADS, "ssp", slot, loader, ad -> listener.onLoad(new UnionInteractionAd((View) ad)), listener::onError);
    }

    public static void loadFullScreenVideo(UnionAdSlot slot, RewardVideoCallback callback) {
        // Full-screen misses go to callback.onLoadError tagged "ssp".
        AdapterSupport.load(SspAdNetwork.ADS, "ssp", slot, null, ad -> callback.onAdLoaded(new UnionRewardVideoAd((View) ad)),
                (code, msg) -> callback.onLoadError("ssp", code, msg));
    }

    public static void loadSplash(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoader loader, String sdkName, long timeout, boolean preload) {
        AdapterSupport.load(SspAdNetwork.ADS, "ssp", slot, loader, ad -> listener.onLoad(new UnionSplashAd((View) ad)), listener::onError);
    }

    public static void loadDraw(UnionAdSlot slot, UnionAdManager.DrawAdListener listener) {
        // The slot-based fields are taken now; the random id set here is replaced below once the
        // ad arrives.
        AdInfo adInfo = AdapterSupport.drawAdInfo(slot, "ssp");
        AdapterSupport.load(SspAdNetwork.ADS, "ssp", slot, null, ad -> {
            LiquidDrawVideoAd drawAd = (LiquidDrawVideoAd) ad;
            adInfo.nativeAd = drawAd;
            // The ad's own id replaces the random one, so tracking reports the ssp id.
            adInfo.id = drawAd.getId();
            adInfo.title = drawAd.getTitle();
            // the ADX SDK gives the duration in seconds
            adInfo.videoDuration = drawAd.getDuration() * 1000;
            // With the conversion above, a 15-second ad stores videoDuration 15000; this
            // constructor takes no scene.
            listener.onLoad(new DrawVideoAdImpl(drawAd, adInfo, slot));
        }, listener::onError);
    }
}
