/*
 * Finishes the close sequence that CloseButtonClickListener starts. When the card's slide-out
 * ends, it slides ll_ad_detail back to translation 0 over 300 ms, so the detail strip returns
 * where the card was.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;

final class CloseDetailAnimatorListener implements Animator.AnimatorListener {
	final CloseButtonClickListener listener;

	CloseDetailAnimatorListener(CloseButtonClickListener listener) {
		this.listener = listener;
	}

	public final void onAnimationCancel(Animator animator) {
	}

	public final void onAnimationEnd(Animator animator) {
		// The slide is not cancelled by release(), so it can end after the holder was cleared.
		if(listener.drawVideoAd.viewHolder == null) {
			return;
		}
		// The strip is restored only when the card actually reached -1000; a slide stopped midway
		// leaves another translation, and then nothing moves.
		if(listener.drawVideoAd.viewHolder.rl_ad_detail_card.getTranslationX() == -1000.0F) {
			listener.drawVideoAd.viewHolder.ll_ad_detail.animate().translationX(0.0F).setDuration(300L).start();
		}

	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationStart(Animator animator) {
	}
}
