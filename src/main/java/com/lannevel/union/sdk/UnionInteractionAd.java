/*
 * Wraps the View an adapter filled for an interstitial; show adds it over the activity's content
 * at full width and height, and the listener hears either the load or the error.
 */
package com.lannevel.union.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded interstitial: the network's view, shown over the activity.
 */
public final class UnionInteractionAd {
    private final View adView;

    public UnionInteractionAd(View adView) {
        this.adView = adView;
    }

    public void show(Activity activity) {
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface UnionInteractionAdListener {
        void onLoad(UnionInteractionAd ad);

        void onError(int code, String msg);
    }
}
