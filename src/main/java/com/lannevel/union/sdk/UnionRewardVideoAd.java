/*
 * Wraps the View a full-screen adapter filled and passed to RewardVideoCallback.onAdLoaded; show
 * lays it over the activity's content at full size.
 */
package com.lannevel.union.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded full-screen video: the network's view, shown over the whole activity.
 */
public final class UnionRewardVideoAd {
    private final View adView;

    public UnionRewardVideoAd(View adView) {
        this.adView = adView;
    }

    public void show(Activity activity) {
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Load and error listeners are separate types, so RewardVideoCallback holds one of each.
     */
    public interface UnionRewardVideoLoadListener {
        void onLoad(UnionRewardVideoAd ad);
    }

    public interface UnionRewardVideoAdListener {
        void onError(int code, String msg);
    }
}
