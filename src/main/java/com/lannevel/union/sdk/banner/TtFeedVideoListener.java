/*
 * Handles video callbacks for the default-layout TTDrawFeedAd. It forwards each event to the
 * owner's video listener and keeps videoStartTime: start and continue set it to now, pause reports
 * the elapsed time and clears it. Completion and errors also go to AdTracker. It never touches the
 * countdown timer.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.track.AdTracker;

final class TtFeedVideoListener implements TTFeedAd.VideoAdListener {
	final DrawVideoAdImpl drawVideoAd;

	TtFeedVideoListener(DrawVideoAdImpl drawVideoAd) {
		this.drawVideoAd = drawVideoAd;
	}

	public final void onProgressUpdate(long current, long duration) {
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onProgressUpdate(current, duration);
		}

	}

	public final void onVideoAdComplete(TTFeedAd ad) {
		AdTracker.trackVideoComplete(drawVideoAd.adInfo);
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdComplete();
		}

	}

	public final void onVideoAdContinuePlay(TTFeedAd ad) {
		drawVideoAd.videoStartTime = System.currentTimeMillis();
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdContinuePlay();
		}

	}

	public final void onVideoAdPaused(TTFeedAd ad) {
		// Play duration since the last onVideoAdStartPlay or onVideoAdContinuePlay; videoStartTime
		// is reset to 0 afterwards.
		AdTracker.trackPlayDuration(drawVideoAd.adInfo, System.currentTimeMillis() - drawVideoAd.videoStartTime);
		drawVideoAd.videoStartTime = 0L;
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdPaused();
		}

	}

	public final void onVideoAdStartPlay(TTFeedAd ad) {
		drawVideoAd.videoStartTime = System.currentTimeMillis();
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdStartPlay();
		}

	}

	public final void onVideoError(int errorCode, int extraCode) {
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoError(errorCode, extraCode);
		}

		// Logged with the shared 60009 code and a detail of both codes joined by a colon.
		AdTracker.trackError(drawVideoAd.adInfo.unitId, "tt", 60009, errorCode + ":" + extraCode);
	}

	public final void onVideoLoad(TTFeedAd ad) {
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoLoad();
		}

	}
}
