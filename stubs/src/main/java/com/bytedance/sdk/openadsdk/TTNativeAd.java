package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the tt network's native ad type: only its interaction callbacks are used.
 */
public interface TTNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
