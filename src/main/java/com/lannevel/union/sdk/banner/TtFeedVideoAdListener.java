/*
 * Handles video callbacks for the compact-layout TTDrawFeedAd in scenes 1 to 3. It forwards each
 * event to the owner's video listener and keeps videoStartTime so pauses can report play duration.
 * In scene 1 it also runs the countdown label: start builds a TtFeedPlayStartTimer from the full
 * duration, and pause cancels the timer. Completion and errors are also sent to AdTracker.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lannevel.union.sdk.track.AdTracker;

final class TtFeedVideoAdListener implements TTFeedAd.VideoAdListener {
	final DrawVideoAdImpl drawVideoAd;

	TtFeedVideoAdListener(DrawVideoAdImpl drawVideoAd) {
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

		// countDownTimer is static, so this cancels whichever instance's timer is running.
		if(DrawVideoAdImpl.countDownTimer != null) {
			DrawVideoAdImpl.countDownTimer.cancel();
		}

	}

	public final void onVideoAdStartPlay(TTFeedAd ad) {
		drawVideoAd.videoStartTime = System.currentTimeMillis();
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdStartPlay();
		}

		// Counts down only in scene 1 with a known duration; 15000 ms sets remainingTime to 15000
		// and starts a 15 s timer that ticks every second.
		if(drawVideoAd.scene == 1 && drawVideoAd.adInfo != null && drawVideoAd.adInfo.videoDuration > 0.0D) {
			if(DrawVideoAdImpl.countDownTimer != null) {
				DrawVideoAdImpl.countDownTimer.cancel();
				DrawVideoAdImpl.countDownTimer = null;
			}

			drawVideoAd.remainingTime = (long)drawVideoAd.adInfo.videoDuration;
			DrawVideoAdImpl.countDownTimer = new TtFeedPlayStartTimer(this, drawVideoAd.remainingTime);
			DrawVideoAdImpl.countDownTimer.start();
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
