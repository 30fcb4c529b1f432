/*
 * Countdown for the compact TTDrawFeedAd layout in scene 1. Every 1000 ms it lowers the owner's
 * remainingTime by 1000 and writes the whole seconds left into ttViewHolder.ad_video_time.
 * Exceptions are swallowed, and onFinish leaves the last value shown.
 */
package com.lannevel.union.sdk.banner;

import android.os.CountDownTimer;

final class TtFeedPlayStartTimer extends CountDownTimer {
	final TtFeedVideoAdListener listener;

	TtFeedPlayStartTimer(TtFeedVideoAdListener listener, long millisInFuture) {
		super(millisInFuture, 1000L);
		this.listener = listener;
	}

	public final void onFinish() {
	}

	public final void onTick(long millisUntilFinished) {
		try {
			this.listener.drawVideoAd.remainingTime = this.listener.drawVideoAd.remainingTime - 1000L;
			if(millisUntilFinished < 0L) {
				this.listener.drawVideoAd.ttViewHolder.ad_video_time.setText("0s");
			} else {
				this.listener.drawVideoAd.ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000L + "s");
			}
		} catch (Exception e) {
		}
	}
}
