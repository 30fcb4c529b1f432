/*
 * Forwards KsDrawAd callbacks to the owning DrawVideoAdImpl. Clicks and shows go to its
 * interaction listener and to AdTracker; each show also triggers a draw ad preload for the slot.
 * Playback events keep videoStartTime for play-duration tracking. In scene 1 they also drive the
 * static countdown through KsPlayStartTimer and KsPlayResumeTimer, which share remainingTime.
 */
package com.lannevel.union.sdk.banner;

import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.union.sdk.manager.UnionAdManager;
import com.lannevel.union.sdk.track.AdTracker;

final class KsInteractionListener implements KsDrawAd.AdInteractionListener {
	final DrawVideoAdImpl drawVideoAd;

	KsInteractionListener(DrawVideoAdImpl drawVideoAd) {
		this.drawVideoAd = drawVideoAd;
	}

	public final void onAdClicked() {
		if(drawVideoAd.interactionListener != null) {
			drawVideoAd.interactionListener.onAdClick(null, 0);
		}

		AdTracker.trackClick(drawVideoAd.adInfo);
	}

	public final void onAdShow() {
		if(drawVideoAd.interactionListener != null) {
			drawVideoAd.interactionListener.onAdShow(null, 0);
		}

		AdTracker.trackShow(drawVideoAd.adInfo);
		AdTracker.trackImpression(drawVideoAd.adInfo);
		UnionAdManager.getInstance().preloadDrawAdWf(drawVideoAd.adSlot);
	}

	public final void onVideoPlayEnd() {
		AdTracker.trackVideoComplete(drawVideoAd.adInfo);
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdComplete();
		}

	}

	public final void onVideoPlayError() {
		if(drawVideoAd.videoListener != null) {
			// The KS error callback carries no code, so a fixed 403 is sent as both codes and in
			// the tracked detail.
			drawVideoAd.videoListener.onVideoError(403, 403);
		}

		AdTracker.trackError(drawVideoAd.adInfo.unitId, "ks", 60009, 403 + ":" + 403);
	}

	public final void onVideoPlayPause() {
			// Play duration runs from the last start or resume. The countdown is cancelled but
			// kept, for onVideoPlayResume to replace.
			AdTracker.trackPlayDuration(drawVideoAd.adInfo, System.currentTimeMillis() - drawVideoAd.videoStartTime);
			drawVideoAd.videoStartTime = 0L;
			if(drawVideoAd.videoListener != null) {
				drawVideoAd.videoListener.onVideoAdPaused();
			}

			if(DrawVideoAdImpl.countDownTimer != null) {
				DrawVideoAdImpl.countDownTimer.cancel();
			}
	}

	public final void onVideoPlayResume() {
		drawVideoAd.videoStartTime = System.currentTimeMillis();
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdContinuePlay();
		}

			// Resumes only in scene 1 while time is left, and builds a new timer from
			// remainingTime: 11000 ms left gives an 11 s countdown.
			if(drawVideoAd.scene == 1 && drawVideoAd.adInfo != null && drawVideoAd.remainingTime > 0L) {
				if(DrawVideoAdImpl.countDownTimer != null) {
					DrawVideoAdImpl.countDownTimer.cancel();
					DrawVideoAdImpl.countDownTimer = null;
				}

				DrawVideoAdImpl.countDownTimer = new KsPlayResumeTimer(this, drawVideoAd.remainingTime);
				DrawVideoAdImpl.countDownTimer.start();
			}
	}

	public final void onVideoPlayStart() {
		drawVideoAd.videoStartTime = System.currentTimeMillis();
		if(drawVideoAd.videoListener != null) {
			drawVideoAd.videoListener.onVideoAdStartPlay();
		}

			// At start the countdown begins again from the full adInfo.videoDuration, after any
			// timer in the static field is cancelled.
			if(drawVideoAd.scene == 1 && drawVideoAd.adInfo != null && drawVideoAd.adInfo.videoDuration > 0.0D) {
				if(DrawVideoAdImpl.countDownTimer != null) {
					DrawVideoAdImpl.countDownTimer.cancel();
					DrawVideoAdImpl.countDownTimer = null;
				}

				drawVideoAd.remainingTime = (long)drawVideoAd.adInfo.videoDuration;
				DrawVideoAdImpl.countDownTimer = new KsPlayStartTimer(this, drawVideoAd.remainingTime);
				DrawVideoAdImpl.countDownTimer.start();
			}
	}
}
