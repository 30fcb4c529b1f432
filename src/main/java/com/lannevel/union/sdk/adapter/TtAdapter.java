/*
 * Loads tt banners, interstitials, full-screen videos, splashes and draw ads through
 * AdapterSupport; the draw path splits on whether tt answered with a feed ad or an express ad and
 * fills AdInfo for each.
 */
package com.lannevel.union.sdk.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNetwork;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.manager.UnionAdManager;
import com.lannevel.union.sdk.rewardvideo.RewardVideoCallback;

/**
 * Loads tt ads for the slot's unit id.
 */
public final class TtAdapter {
    private TtAdapter() {
    }

    public static void loadBanner(UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener, AdLoader loader, String slotType, boolean preload) {
        // Banner, interstitial and splash loads wrap the filled View; a miss retries through the
        // loader under "tt" while it has entries, else reaches the listener.
        AdapterSupport.load(TTAdNetwork.ADS, "tt", slot, loader, ad -> listener.onLoad(new UnionBannerAd((View) ad)), listener::onError);
    }

    public static void loadInteraction(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener, AdLoader loader, String slotType, boolean preload) {
        AdapterSupport.load(TTAdNetwork.ADS, "tt", slot, loader, ad -> listener.onLoad(new UnionInteractionAd((View) ad)), listener::onError);
    }

    public static void loadFullScreenVideo(UnionAdSlot slot, RewardVideoCallback callback) {
        // No loader: a miss goes to callback.onLoadError tagged "tt", which chooses the next
        // backup.
        AdapterSupport.load(TTAdNetwork.ADS, "tt", slot, null, ad -> callback.onAdLoaded(new UnionRewardVideoAd((View) ad)),
                (code, msg) -> callback.onLoadError("tt", code, msg));
    }

    public static void loadSplash(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoader loader, String sdkName, long timeout, boolean preload) {
        AdapterSupport.load(TTAdNetwork.ADS, "tt", slot, loader, ad -> listener.onLoad(new UnionSplashAd((View) ad)), listener::onError);
    }

    /**
     * A tt draw ad is a feed ad, whose views the SDK builds, or an express ad, rendered by tt.
     */
    public static void loadDraw(UnionAdSlot slot, UnionAdManager.DrawAdListener listener) {
        AdInfo adInfo = AdapterSupport.drawAdInfo(slot, "tt");
        AdapterSupport.load(TTAdNetwork.ADS, "tt", slot, null, ad -> {
            // Kept for both kinds, so the ad object travels with its AdInfo.
            adInfo.nativeAd = ad;
            // Anything that is not a feed ad is cast to an express ad; an answer of a third type
            // throws ClassCastException.
            if (ad instanceof TTDrawFeedAd) {
                TTDrawFeedAd feedAd = (TTDrawFeedAd) ad;
                adInfo.title = feedAd.getTitle();
                adInfo.appName = feedAd.getTitle();
                // A feed ad without an icon leaves iconUrl null.
                adInfo.iconUrl = feedAd.getIcon() != null ? feedAd.getIcon().getImageUrl() : null;
                // interaction type 4: download
                adInfo.proType = feedAd.getInteractionType() == 4 ? 1 : 0;
                // tt gives the duration in seconds
                adInfo.videoDuration = feedAd.getVideoDuration() * 1000;
                // Example: a 12-second feed video stores 12000; feed and express ads go to
                // different DrawVideoAdImpl constructors.
                listener.onLoad(new DrawVideoAdImpl(feedAd, adInfo, slot));
            } else {
                TTNativeExpressAd expressAd = (TTNativeExpressAd) ad;
                // Express ads only get proType here; title, icon, app name and duration stay at
                // their defaults.
                adInfo.proType = expressAd.getInteractionType() == 4 ? 1 : 0;
                listener.onLoad(new DrawVideoAdImpl(expressAd, adInfo, slot));
            }
        }, listener::onError);
    }
}
