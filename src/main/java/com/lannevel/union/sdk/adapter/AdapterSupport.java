/*
 * Gives every network adapter one load path: ask the network by unit id, wrap the answer through a
 * Fill, or retry the loader or report through a Miss; draw adapters also start their AdInfo here.
 */
package com.lannevel.union.sdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.banner.AdInfo;

import java.util.UUID;

import standin.ServedAds;

/**
 * What every adapter does with its network's answer.
 */
final class AdapterSupport {
    interface Fill {
        void onFill(Object ad);
    }

    interface Miss {
        void onError(int code, String msg);
    }

    private AdapterSupport() {
    }

    /**
     * Asks the network for the slot's unit id. A fill goes to the caller on the main thread. A miss
     * lets a loader that is not exhausted load again with the network's short name, so its next
     * entry is tried; else the caller hears the error on the main thread.
     */
    static void load(ServedAds network, final String sdkName, UnionAdSlot slot, final AdLoader loader, final Fill fill, final Miss miss) {
        // The unit id is read now, so a slot changed after this call does not change this request.
        network.load(slot.getUnitId(), new ServedAds.LoadListener() {
            @Override
            public void onLoad(final Object ad) {
                onMain(() -> fill.onFill(ad));
            }

            @Override
            public void onError(final int code, final String message) {
                // A retry runs on the thread the network reports on, not the main thread; a null
                // loader, as the draw and full-screen paths pass, always goes straight to the
                // Miss.
                if (loader != null && !loader.isExhausted()) {
                    loader.loadAd(sdkName);
                } else {
                    onMain(() -> miss.onError(code, message));
                }
            }
        });
    }

    /**
     * The AdInfo of a draw ad with what the slot holds when it is requested; the adapter adds the
     * ad's own fields once it is filled.
     */
    static AdInfo drawAdInfo(UnionAdSlot slot, String sdkName) {
        AdInfo adInfo = new AdInfo();
        // A fresh random id per request; the ssp draw path replaces it with the ad's own id.
        adInfo.id = UUID.randomUUID().toString();
        adInfo.unitId = slot.getUnitId();
        adInfo.source = sdkName;
        adInfo.cpm = slot.getCpm();
        adInfo.wfSort = slot.getWf_sort();
        adInfo.validTime = slot.getValid_time();
        return adInfo;
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
