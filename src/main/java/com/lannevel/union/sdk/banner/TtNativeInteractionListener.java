/*
 * Handles interaction callbacks for the compact-layout TTDrawFeedAd. Creative clicks are tracked
 * and forwarded with the clicked view, and onAdClicked is left empty. Each show is forwarded,
 * tracked and triggers a draw ad preload for the slot. In scene 3 it also schedules
 * DetailSlideInRunnable to reveal the info container that render left hidden.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lannevel.union.sdk.manager.UnionAdManager;
import com.lannevel.union.sdk.track.AdTracker;

final class TtNativeInteractionListener implements TTNativeAd.AdInteractionListener {
	final DrawVideoAdImpl drawVideoAd;

	TtNativeInteractionListener(DrawVideoAdImpl drawVideoAd) {
		this.drawVideoAd = drawVideoAd;
	}

	public final void onAdClicked(View view, TTNativeAd ad) {
	}

	public final void onAdCreativeClick(View view, TTNativeAd ad) {
		AdTracker.trackClick(drawVideoAd.adInfo);
		if(drawVideoAd.interactionListener != null) {
			drawVideoAd.interactionListener.onAdClick(view, 0);
		}

	}

	public final void onAdShow(TTNativeAd ad) {
		if(drawVideoAd.interactionListener != null) {
			drawVideoAd.interactionListener.onAdShow(null, 0);
		}

		AdTracker.trackShow(drawVideoAd.adInfo);
		AdTracker.trackImpression(drawVideoAd.adInfo);
		UnionAdManager.getInstance().preloadDrawAdWf(drawVideoAd.adSlot);
		RelativeLayout adInfoLayout = null;
		if(drawVideoAd.ttViewHolder != null) {
			adInfoLayout = drawVideoAd.ttViewHolder.adInfoContainer;
		}

		if(adInfoLayout != null) {
			try {
				// The container appears about 3.5 s after the show: 3000 ms here plus 500 ms
				// inside DetailSlideInRunnable; exceptions while posting are swallowed.
				if(drawVideoAd.scene == 3) {
					adInfoLayout.postDelayed(new DetailSlideInRunnable(drawVideoAd, adInfoLayout), 3000L);
				}
			} catch (Exception e) {
			}
		}

	}
}
