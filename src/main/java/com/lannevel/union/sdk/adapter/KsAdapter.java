/*
 * Loads ks full-screen videos, splashes and draw ads through AdapterSupport; only splashes pass a
 * loader and so can retry.
 */
package com.lannevel.union.sdk.adapter;

import android.view.View;

import com.kwad.sdk.api.KsAdNetwork;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.manager.UnionAdManager;
import com.lannevel.union.sdk.rewardvideo.RewardVideoCallback;

/**
 * Loads ks ads for the slot's unit id.
 */
public final class KsAdapter {
    private KsAdapter() {
    }

    public static void loadFullScreenVideo(UnionAdSlot slot, RewardVideoCallback callback) {
        // A miss reaches callback.onLoadError tagged "ks", letting RewardVideoCallback pick the
        // next backup.
        AdapterSupport.load(KsAdNetwork.ADS, "ks", slot, null, ad -> callback.onAdLoaded(new UnionRewardVideoAd((View) ad)),
                (code, msg) -> callback.onLoadError("ks", code, msg));
    }

    public static void loadSplash(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoader loader, String sdkName, boolean preload) {
        AdapterSupport.load(KsAdNetwork.ADS, "ks", slot, loader, ad -> listener.onLoad(new UnionSplashAd((View) ad)), listener::onError);
    }

    public static void loadDraw(UnionAdSlot slot, UnionAdManager.DrawAdListener listener) {
        // Starts the AdInfo from the slot; only nativeAd and videoDuration are added on fill, so
        // title, icon, app name and proType keep their defaults.
        AdInfo adInfo = AdapterSupport.drawAdInfo(slot, "ks");
        AdapterSupport.load(KsAdNetwork.ADS, "ks", slot, null, ad -> {
            KsDrawAd drawAd = (KsDrawAd) ad;
            adInfo.nativeAd = drawAd;
            adInfo.videoDuration = drawAd.getVideoDuration();
            // This constructor also takes the slot's scene, as gdt does; ssp and tt use the one
            // without it.
            listener.onLoad(new DrawVideoAdImpl(drawAd, adInfo, slot.getScene(), slot));
        }, listener::onError);
    }
}
