/*
 * Loads noah splash ads through AdapterSupport, wrapping the filled View in UnionSplashAd.
 */
package com.lannevel.union.sdk.adapter;

import android.view.View;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.noah.sdk.NoahAdNetwork;

/**
 * Loads noah splash ads for the slot's unit id.
 */
public final class NoahAdapter {
    private NoahAdapter() {
    }

    public static void loadSplash(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdLoader loader, String sdkName, long timeout, boolean preload) {
        // A miss lets a loader with entries left load again under "noah"; otherwise the listener
        // hears the error on the main thread.
        AdapterSupport.load(NoahAdNetwork.ADS, "noah", slot, loader, ad -> listener.onLoad(new UnionSplashAd((View) ad)), listener::onError);
    }
}
