/*
 * Walks a banner waterfall. Each loadAd call takes the head entry of the shared pending list,
 * copies its position, valid time, price and unit id onto the slot, and asks the gdt or tt adapter
 * to load it, passing this loader with preload on. Entries are consumed in order, so isExhausted
 * turns true once the list is empty. requestAd bypasses the list and loads a unit looked up by
 * network tag.
 */
package com.lannevel.union.sdk.adloader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;
import java.util.Vector;

public final class BannerWaterfallLoader implements AdLoader {
    UnionBannerAd.UnionBannerAdListener listener;
    UnionAdSlot slot;
    private Handler handler;
    boolean preload;
    /**
     * Ordered waterfall entries shared with the caller; the head is the next to try and is removed
     * once tried, so the list shrinks by one per loadAd.
     */
    Vector<AdSetting.Data.As.Wf.So> pendingAds;

    public BannerWaterfallLoader(UnionAdSlot slot, Vector<AdSetting.Data.As.Wf.So> pendingAds, UnionBannerAd.UnionBannerAdListener listener) {
        this.slot = slot;
        this.listener = listener;
        this.pendingAds = pendingAds;
        this.preload = true;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdLoaded(Object data) {

    }

    @Override
    public void loadAd(final String sdkName) {
        if (slot == null || listener == null) {
            return;
        }

        if (pendingAds == null || pendingAds.size() == 0) {
            return;
        }

        // The work runs on the pool obtained for this slot id. The emptiness check above happens
        // on the calling thread, while the head is read and removed on the pool.
        ExecutorServiceFactory.getThreadPool(slot.getSlotId(), 1).submit(new Runnable() {
            @Override
            public void run() {
                final String id = pendingAds.get(0).getId();
                final String unitId = pendingAds.get(0).getSi();
                Long.valueOf(slot.getSlotId());

                slot.setAdCount(1);
                slot.setWf_sort(pendingAds.get(0).getPos()+"");
                slot.setWf_switch("1");
                slot.setValid_time(pendingAds.get(0).getVt());
                slot.setCpm(pendingAds.get(0).getCpm());

                // Removal comes after every read of the head, since get(0) afterwards would return
                // the next entry.
                pendingAds.remove(0);
                slot.setUnitId(unitId);

                if ("gdt".equals(id)) {
                    GdtAdapter.loadBanner(slot, listener, BannerWaterfallLoader.this, sdkName, preload);
                } else {
                    // tt and any other id load through tt
                    TtAdapter.loadBanner(slot, listener, BannerWaterfallLoader.this, sdkName, preload);
                }
            }
        });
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
            GdtAdapter.loadBanner(slot, listener, null, "", true);
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            TtAdapter.loadBanner(slot, listener, null, slotType, true);
        }
    }

    @Override
    public void onAdsReady(List<String> sdkNames, UnionRewardVideoAd ad) {

    }

    @Override
    public boolean isExhausted() {
        // True when there is nothing more to try, or no slot or listener to load with.
        return slot == null || listener == null || pendingAds == null || pendingAds.size() == 0;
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
