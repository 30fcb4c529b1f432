/*
 * Walks a slot's waterfall one entry at a time, rewriting the slot for each entry and dispatching
 * to the tt, ks, gdt or ssp adapter; a fill is queued under the slot id, a miss moves to the next
 * entry. The map and its queues are concurrent, and getDrawAd drains them oldest first.
 */
package com.lannevel.union.sdk.manager;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.KsAdapter;
import com.lannevel.union.sdk.adapter.SspAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Preloads draw ads and keeps them per slot id until the app takes them with getDrawAd. Every show
 * of a draw ad preloads the next one for its slot.
 */
public final class UnionAdManager {
    private static final UnionAdManager INSTANCE = new UnionAdManager();

    /**
     * One FIFO per slot id, created on the first fill; a slot with no fills yet has no key.
     */
    private final Map<String, Queue<UnionDrawVideoAd>> drawAds = new ConcurrentHashMap<>();

    public interface DrawAdListener {
        void onLoad(UnionDrawVideoAd ad);

        void onError(int code, String msg);
    }

    private UnionAdManager() {
    }

    public static UnionAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads one draw ad down the slot's waterfall from the ADX settings, in order, the next entry
     * after a miss, and keeps it under the slot id.
     */
    public void preloadDrawAdWf(UnionAdSlot slot) {
        loadDraw(slot, AdTool.getAdTool().getAdxManager().getWaterfall(slot.getSlotId()));
    }

    /**
     * Hands on the oldest draw ad kept for the slot id, or null when none is kept.
     */
    public UnionDrawVideoAd getDrawAd(String slotId) {
        Queue<UnionDrawVideoAd> ads = drawAds.get(slotId);
        return ads == null ? null : ads.poll();
    }

    /**
     * Each call takes the list's head, so the list itself is the cursor; the list returned by
     * getWaterfall is changed in place.
     */
    private void loadDraw(final UnionAdSlot slot, final List<AdSetting.Data.As.Wf.So> waterfall) {
        // Ends the walk with no callback. Example: for [tt, ks], a tt miss tries ks; if ks fills
        // its ad is queued, if it misses too the third call lands here and nothing is kept.
        if (waterfall.isEmpty()) {
            return;
        }
        AdSetting.Data.As.Wf.So entry = waterfall.remove(0);
        slot.setAdCount(1);
        slot.setWf_sort(entry.getPos() + "");
        slot.setWf_switch("1");
        slot.setValid_time(entry.getVt());
        slot.setCpm(entry.getCpm());
        slot.setUnitId(entry.getSi());
        slot.setAppId(AdUnionTool.getAdTool().getAppId(entry.getId()));
        DrawAdListener listener = new DrawAdListener() {
            @Override
            public void onLoad(UnionDrawVideoAd ad) {
                drawAds.computeIfAbsent(slot.getSlotId(), k -> new ConcurrentLinkedQueue<>()).add(ad);
            }

            @Override
            public void onError(int code, String msg) {
                loadDraw(slot, waterfall);
            }
        };
        // An entry id outside these four gets no request and no callback, so the walk stops there
        // and the entries after it are never tried.
        if ("tt".equals(entry.getId())) {
            TtAdapter.loadDraw(slot, listener);
        } else if ("ks".equals(entry.getId())) {
            KsAdapter.loadDraw(slot, listener);
        } else if ("gdt".equals(entry.getId())) {
            GdtAdapter.loadDraw(slot, listener);
        } else if ("ssp".equals(entry.getId())) {
            SspAdapter.loadDraw(slot, listener);
        }
    }
}
