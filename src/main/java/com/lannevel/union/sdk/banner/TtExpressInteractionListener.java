/*
 * Relays TTNativeExpressAd render, show and click callbacks to the owner's interaction listener,
 * passing the view and type through. Clicks and shows are also tracked, and each show asks
 * UnionAdManager to preload draw ads for the slot. Render failure is only forwarded, not tracked.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.manager.UnionAdManager;
import com.lannevel.union.sdk.track.AdTracker;

final class TtExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
	final DrawVideoAdImpl drawVideoAd;

	TtExpressInteractionListener(DrawVideoAdImpl drawVideoAd) {
		this.drawVideoAd = drawVideoAd;
	}

	public final void onAdClicked(View view, int type) {
		if(drawVideoAd.interactionListener != null) {
			drawVideoAd.interactionListener.onAdClick(view, type);
		}

		AdTracker.trackClick(drawVideoAd.adInfo);
	}

	public final void onAdShow(View view, int type) {
		if(drawVideoAd.interactionListener != null) {
			drawVideoAd.interactionListener.onAdShow(view, type);
		}

		AdTracker.trackShow(drawVideoAd.adInfo);
		AdTracker.trackImpression(drawVideoAd.adInfo);
		UnionAdManager.getInstance().preloadDrawAdWf(drawVideoAd.adSlot);
	}

	public final void onRenderFail(View view, String msg, int code) {
		if(drawVideoAd.interactionListener != null) {
			drawVideoAd.interactionListener.onRenderFail(view, msg, code);
		}

	}

	/**
	 * The SDK supplies the view and its rendered size, unlike the TTDrawFeedAd and GDT paths,
	 * which report 0 by 0.
	 */
	public final void onRenderSuccess(View view, float width, float height) {
		if(drawVideoAd.interactionListener != null) {
			drawVideoAd.interactionListener.onRenderSuccess(view, width, height);
		}

	}
}
