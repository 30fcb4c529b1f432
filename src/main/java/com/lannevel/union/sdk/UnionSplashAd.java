/*
 * Wraps the View a network adapter filled for a splash; the listener gets either onLoad with it or
 * onError with the network's code and message.
 */
package com.lannevel.union.sdk;

import android.view.View;

/**
 * A loaded splash; its view is the network's.
 */
public final class UnionSplashAd {
    private final View splashView;

    public UnionSplashAd(View splashView) {
        this.splashView = splashView;
    }

    public View getSplashView() {
        return splashView;
    }

    public interface UnionSplashAdListener {
        void onLoad(UnionSplashAd ad);

        void onError(int code, String msg);
    }
}
