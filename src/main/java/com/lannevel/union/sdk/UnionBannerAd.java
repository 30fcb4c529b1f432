/*
 * Wraps the View a network adapter filled for a banner; the listener gets either onLoad with it or
 * onError with the network's code and message.
 */
package com.lannevel.union.sdk;

import android.view.View;

/**
 * A loaded banner; its view is the network's.
 */
public final class UnionBannerAd {
    private final View bannerView;

    public UnionBannerAd(View bannerView) {
        this.bannerView = bannerView;
    }

    public View getBannerView() {
        return bannerView;
    }

    public interface UnionBannerAdListener {
        void onLoad(UnionBannerAd ad);

        void onError(int code, String msg);
    }
}
