/*
 * Countdown used when KS playback resumes. Every 1000 ms it lowers the owner's remainingTime by
 * 1000 and writes the whole seconds left into ksViewHolder.ad_video_time. Exceptions from the
 * update are swallowed; onFinish does nothing, so the label keeps its last tick value.
 */
package com.lannevel.union.sdk.banner;

import android.os.CountDownTimer;

final class KsPlayResumeTimer extends CountDownTimer {
	final KsInteractionListener listener;

	KsPlayResumeTimer(KsInteractionListener listener, long millisInFuture) {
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
