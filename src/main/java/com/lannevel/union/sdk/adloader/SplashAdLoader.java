/*
 * Walks a splash waterfall. loadAd takes the head of the pending list on the calling thread and
 * copies its position, valid time, price and unit id onto the slot. It then posts the adapter call
 * for that network to the main thread, with this loader, the timeout and the preload flag.
 * isExhausted turns true once the list is empty, and requestAd skips the list to load a unit
 * looked up by network tag.
 */
package com.lannevel.union.sdk.adloader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.KsAdapter;
import com.lannevel.union.sdk.adapter.NoahAdapter;
import com.lannevel.union.sdk.adapter.SmbAdapter;
import com.lannevel.union.sdk.adapter.SspAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;

import java.util.List;

public final class SplashAdLoader implements AdLoader {
    UnionSplashAd.UnionSplashAdListener listener;
    UnionAdSlot slot;
    private Handler handler;
    boolean preload;
    /**
     * Passed to every splash adapter except ks, whose load call takes no timeout.
     */
    long timeoutMs;
    /**
     * Ordered waterfall entries; each loadAd consumes exactly one from the front.
     */
    private List<AdSetting.Data.As.Wf.So> pendingAds;

    public SplashAdLoader(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> pendingAds, UnionSplashAd.UnionSplashAdListener listener, long timeout) {
        this.slot = slot;
        this.listener = listener;
        this.pendingAds = pendingAds;
        this.preload = true;
        this.timeoutMs = timeout;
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

        // Head values are captured in finals before removal, so the posted task still sees this
        // entry after the list has moved on.
        final String id = pendingAds.get(0).getId();
        final String unitId = pendingAds.get(0).getSi();

        Long.valueOf(slot.getSlotId());

        slot.setAdCount(1);
        slot.setWf_sort(pendingAds.get(0).getPos()+"");
        slot.setWf_switch("1");
        slot.setValid_time(pendingAds.get(0).getVt());
        slot.setCpm(pendingAds.get(0).getCpm());

        // The entry is removed even if its id matches no branch below, in which case that call
        // loads nothing.
        pendingAds.remove(0);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The unit id is written on the main thread just before the adapter call, while
                // the other waterfall fields were written on the caller's thread.
                slot.setUnitId(unitId);

                // Ids are matched exactly and in lower case; for example, "GDT" or an unknown id
                // falls through every branch.
                if ("gdt".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    GdtAdapter.loadSplash(slot, listener, SplashAdLoader.this, sdkName, timeoutMs, preload);
                } else if ("tt".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    TtAdapter.loadSplash(slot, listener, SplashAdLoader.this, sdkName, timeoutMs, preload);
                } else if ("ks".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KsAdapter.loadSplash(slot, listener, SplashAdLoader.this, sdkName, preload);
                } else if ("noah".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahAdapter.loadSplash(slot, listener, SplashAdLoader.this, sdkName, timeoutMs, preload);
                } else if ("ssp".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    SspAdapter.loadSplash(slot, listener, SplashAdLoader.this, sdkName, timeoutMs, preload);
                } else if ("smb".equals(id)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                    SmbAdapter.loadSplash(slot, listener, SplashAdLoader.this, sdkName, timeoutMs, preload);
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

        // Only the gdt tag sets an app id here. ks and tt keep whatever the slot already holds,
        // and any unrecognised tag loads through tt.
        if ("__sdk__gdt".equals(sdkName)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
            GdtAdapter.loadSplash(slot, listener, null, slotType, timeoutMs, preload);
        } else if ("__sdk__ks".equals(sdkName)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks"));
            KsAdapter.loadSplash(slot, listener, null, slotType, preload);
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
            TtAdapter.loadSplash(slot, listener, null, slotType, timeoutMs, preload);
        }
    }


    @Override
    public void onAdsReady(List<String> sdkNames, UnionRewardVideoAd ad) {

    }

    @Override
    public boolean isExhausted() {
        // True when no waterfall entry is left, or the slot or listener is missing.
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
