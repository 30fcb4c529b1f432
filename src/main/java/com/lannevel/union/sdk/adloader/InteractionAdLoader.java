/*
 * Gives an interaction slot one fallback attempt. loadAd marks the loader spent and hands the
 * opposite network's tag to requestAd, which sets the slot's ids for that network and starts the
 * adapter load with preload off. The other hooks are empty.
 */
package com.lannevel.union.sdk.adloader;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.SspAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;

import java.util.List;

public final class InteractionAdLoader implements AdLoader {
    private UnionInteractionAd.UnionInteractionAdListener listener;
    private UnionAdSlot slot;
    private boolean loadStarted;

    public InteractionAdLoader(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(Object data) {

    }

    /**
     * Example: loadAd("TT") calls requestAd("__sdk__gdt", "TT"), so gdt loads with slot type "TT";
     * any other name, including "gdt", routes to tt.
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

    /**
     * Only direct calls reach the ssp branch and the final branch, since loadAd passes just the
     * gdt or tt tags.
     */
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
            GdtAdapter.loadInteraction(slot, listener, null, slotType, false);
        } else if ("__sdk__ssp".equals(sdkName)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ssp"));
            SspAdapter.loadInteraction(slot, listener, null, slotType, false);
        } else if ("__sdk__tt".equals(sdkName)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            TtAdapter.loadInteraction(slot, listener, null, slotType, false);
        } else {
            // Unknown tags fall back to tt. Unlike the tt branch, they keep the current app id and
            // also overwrite the slot type from the adx manager; the slotType argument is still
            // what goes to the adapter.
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            slot.setSlotType(AdTool.getAdTool().getAdxManager().getSlotType(slot.getSlotId(), "tt"));
            TtAdapter.loadInteraction(slot, listener, null, slotType, false);
        }
    }

    @Override
    public void onAdsReady(List<String> sdkNames, UnionRewardVideoAd ad) {

    }

    @Override
    public boolean isExhausted() {
        // Flips to true after the first loadAd.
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
