/*
 * Relays TTNativeExpressAd video events to the owner's video listener and keeps videoStartTime for
 * play-duration tracking. Start and continue set it to now; pause reports the elapsed time and
 * clears it. Completion and errors are also sent to AdTracker. Unlike the compact TTDrawFeedAd
 * listener, it never touches the countdown timer.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.track.AdTracker;

final class TtExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
	final DrawVideoAdImpl drawVideoAd;

	TtExpressVideoListener(DrawVideoAdImpl drawVideoAd) {
		this.drawVideoAd = drawVideoAd;
	}

	public final void onClickRetry() {
	}

	/**
	 * Progress values from the SDK are passed on unchanged.
	 */
	public final void onProgressUpdate(long current, long duration) {
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onProgressUpdate(current, duration);
		}

	}

	public final void onVideoAdComplete() {
		AdTracker.trackVideoComplete(drawVideoAd.adInfo);
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdComplete();
		}

	}

	public final void onVideoAdContinuePlay() {
		drawVideoAd.videoStartTime = System.currentTimeMillis();
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdContinuePlay();
		}

	}

	public final void onVideoAdPaused() {
		// Play duration is measured from the last onVideoAdStartPlay or onVideoAdContinuePlay;
		// videoStartTime is then reset to 0.
		AdTracker.trackPlayDuration(drawVideoAd.adInfo, System.currentTimeMillis() - drawVideoAd.videoStartTime);
		drawVideoAd.videoStartTime = 0L;
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdPaused();
		}

	}

	public final void onVideoAdStartPlay() {
		drawVideoAd.videoStartTime = System.currentTimeMillis();
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdStartPlay();
		}

	}

	public final void onVideoError(int errorCode, int extraCode) {
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoError(errorCode, extraCode);
		}

		// Logged with the shared 60009 code and a detail of both codes joined by a colon, for
		// example "-1:0".
		AdTracker.trackError(drawVideoAd.adInfo.unitId, "tt", 60009, errorCode + ":" + extraCode);
	}

	public final void onVideoLoad() {
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoLoad();
		}

	}
}
