/*
 * Gives a banner slot one fallback attempt on the other network. loadAd marks the loader spent and
 * hands the opposite SDK tag to requestAd, which fills the slot's ids and starts the adapter load
 * with preload off. The remaining interface hooks do nothing here.
 */
package com.lannevel.union.sdk.adloader;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;

import java.util.List;

public final class BannerAdLoader implements AdLoader {
    private UnionBannerAd.UnionBannerAdListener listener;
    private UnionAdSlot slot;
    private boolean loadStarted;

    public BannerAdLoader(UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Object data) {

    }

    /**
     * Picks the network opposite to the one named: "tt" in any case goes to gdt, and every other
     * name, including null, goes to tt. The name itself is passed on as the slot type.
     */
    @Override
    public void loadAd(String sdkName) {
        loadStarted = true;

        if ("tt".equalsIgnoreCase(sdkName)) {
            requestAd("__sdk__gdt", sdkName);
        } else {
            requestAd("__sdk__tt", sdkName);
        }
    }

    @Override
    public void requestAd(String sdkName, String slotType) {
        if (slot == null || listener == null) {
            return;
        }

        Long.valueOf(slot.getSlotId());
        slot.setAdCount(1);

        if ("__sdk__gdt".equals(sdkName)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
            GdtAdapter.loadBanner(slot, listener, null, "", false);
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            TtAdapter.loadBanner(slot, listener, null, slotType, false);
        }

    }

    @Override
    public void onAdsReady(List<String> sdkNames, UnionRewardVideoAd ad) {

    }

    /**
     * True as soon as loadAd has run once, so each loader gives a single fallback; calling
     * requestAd alone does not set it.
     */
    @Override
    public boolean isExhausted() {
        return loadStarted;
    }

    @Override
    public boolean onLoadError(int code, String msg) {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onSdkFailed(String sdkName) {

    }
}
