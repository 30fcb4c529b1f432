/*
 * Drives the detail card entry sequence that render() starts on ll_ad_detail. When the animation
 * starts, it schedules DetailEntryShowRunnable after 3 s and DetailEntrySelectRunnable after 5 s.
 * When it ends, it shows rl_ad_detail_card and slides it to translation 0 over 300 ms.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

final class DetailEntryAnimatorListener implements Animator.AnimatorListener {
	final DrawVideoAdImpl drawVideoAd;

	DetailEntryAnimatorListener(DrawVideoAdImpl drawVideoAd) {
		this.drawVideoAd = drawVideoAd;
	}

	public final void onAnimationCancel(Animator animator) {
	}

	public final void onAnimationEnd(Animator animator) {
		// release() clears the holder before it cancels this animation, which also ends it.
		if(drawVideoAd.viewHolder == null) {
			return;
		}
		// render() left the card GONE at -1000, so it has to become visible before the slide can
		// be seen.
		drawVideoAd.viewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
		drawVideoAd.viewHolder.rl_ad_detail_card.animate().translationX(0.0F).setDuration(300L).start();
	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationStart(Animator animator) {
		// new Handler() binds to the calling thread's Looper, so both runnables run on the thread
		// that started the animator, 3000 and 5000 ms after the start.
		new Handler().postDelayed(new DetailEntryShowRunnable(this), 3000L);
		new Handler().postDelayed(new DetailEntrySelectRunnable(this), 5000L);
	}
}
