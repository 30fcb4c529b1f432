/*
 * Reveals a hidden info layout by sliding it up from one own-height below its place over 400 ms.
 * The slide starts 500 ms after run(), through the layout's own message queue. Both
 * DrawVideoAdImpl and TtNativeInteractionListener post it 3 s after an exposure in scene 3.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

final class DetailSlideInRunnable implements Runnable {
	final DrawVideoAdImpl drawAd;
	final RelativeLayout layout;

	DetailSlideInRunnable(DrawVideoAdImpl drawAd, RelativeLayout layout) {
		this.drawAd = drawAd;
		this.layout = layout;
	}

	public final void run() {
		// With a null layout, run() does nothing.
		if(this.layout != null) {
			// slides the layout up from its own height
			final TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 1.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
			animation.setDuration(400L);
			this.layout.postDelayed(new Runnable() {
				public final void run() {
					// Visibility is set only when the slide begins, so a layout that scene 3 made
					// GONE stays hidden through both delays.
					layout.setVisibility(View.VISIBLE);
					layout.startAnimation(animation);
				}
			}, 500L);
		}
	}
}
