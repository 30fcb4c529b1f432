/*
 * Maps each gdt ad kind onto AdapterSupport.load: banners, interstitials and splashes wrap the
 * filled View for their listener and may retry through the loader, full-screen videos report to
 * RewardVideoCallback, and draw ads become DrawVideoAdImpl with a filled AdInfo.
 */
package com.lannevel.union.sdk.adapter;

import android.view.View;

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
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.GdtAdNetwork;

/**
 * Loads gdt ads for the slot's unit id.
 */
public final class GdtAdapter {
    private GdtAdapter() {
    }

    public static void loadBanner(UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener, AdLoader loader, String sdkName, boolean preload) {
        // The filled object is cast to View, so an answer of any other type throws
        // ClassCastException inside the posted callback.
        AdapterSupport.load(GdtAdNetwork.ADS, "gdt", slot, loader, ad -> listener.onLoad(new UnionBannerAd((View) ad)), listener::onError);
    }

    public static void loadInteraction(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener, AdLoader loader, String slotType, boolean preload) {
        AdapterSupport.load(GdtAdNetwork.ADS, "gdt", slot, loader, ad -> listener.onLoad(new UnionInteractionAd((View) ad)), listener::onError);
    }

    public static void loadFullScreenVideo(UnionAdSlot slot, RewardVideoCallback callback) {
        // No loader here: a miss goes to callback.onLoadError tagged "gdt", which decides whether
        // a backup loads.
        AdapterSupport.load(GdtAdNetwork.ADS, "gdt", slot, null, ad -> callback.onAdLoaded(new UnionRewardVideoAd((View) ad)),
                (code, msg) -> callback.onLoadError("gdt", code, msg));
    }

    public static void loadSplash(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoader loader, String sdkName, long timeout, boolean preload) {
        AdapterSupport.load(GdtAdNetwork.ADS, "gdt", slot, loader, ad -> listener.onLoad(new UnionSplashAd((View) ad)), listener::onError);
    }

    public static void loadDraw(UnionAdSlot slot, UnionAdManager.DrawAdListener listener) {
        // Built before the request, so its id, unit id, cpm, wf_sort and valid time come from the
        // slot as it is now.
        AdInfo adInfo = AdapterSupport.drawAdInfo(slot, "gdt");
        AdapterSupport.load(GdtAdNetwork.ADS, "gdt", slot, null, ad -> {
            NativeUnifiedADData adData = (NativeUnifiedADData) ad;
            adInfo.nativeAd = adData;
            adInfo.title = adData.getTitle();
            adInfo.iconUrl = adData.getIconUrl();
            // getAppMiitInfo may return null, which leaves appName null.
            adInfo.appName = adData.getAppMiitInfo() != null ? adData.getAppMiitInfo().getAppName() : null;
            // proType 1 marks an app ad, 0 anything else.
            adInfo.proType = adData.isAppAd() ? 1 : 0;
            adInfo.videoDuration = adData.getVideoDuration();
            listener.onLoad(new DrawVideoAdImpl(adData, adInfo, slot.getScene(), slot));
        }, listener::onError);
    }
}
