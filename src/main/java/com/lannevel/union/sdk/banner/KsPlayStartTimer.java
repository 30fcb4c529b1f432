/*
 * Countdown started when KS playback begins. Every 1000 ms it lowers the owner's remainingTime by
 * 1000 and writes the whole seconds left into ksViewHolder.ad_video_time. Exceptions are
 * swallowed, and onFinish leaves the last value shown.
 */
package com.lannevel.union.sdk.banner;

import android.os.CountDownTimer;

final class KsPlayStartTimer extends CountDownTimer {
	final KsInteractionListener listener;

	KsPlayStartTimer(KsInteractionListener listener, long millisInFuture) {
		super(millisInFuture, 1000L);
		this.listener = listener;
	}

	public final void onFinish() {
	}

	public final void onTick(long millisUntilFinished) {
		try {
			this.listener.drawVideoAd.remainingTime = this.listener.drawVideoAd.remainingTime - 1000L;
			if(millisUntilFinished < 0L) {
				this.listener.drawVideoAd.ksViewHolder.ad_video_time.setText("0s");
			} else {
				this.listener.drawVideoAd.ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000L + "s");
			}
		} catch (Exception e) {
		}
	}
}
