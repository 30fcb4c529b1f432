/*
 * Handles a tap on the detail card's close button by sliding rl_ad_detail_card 1000 pixels left
 * over 300 ms, then lets CloseDetailAnimatorListener finish the sequence.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener {
	final DrawVideoAdImpl drawVideoAd;

	CloseButtonClickListener(DrawVideoAdImpl drawVideoAd) {
		this.drawVideoAd = drawVideoAd;
	}

	public final void onClick(View view) {
		drawVideoAd.viewHolder.rl_ad_detail_card.animate().translationX(-1000.0F).setDuration(300L).setListener(new CloseDetailAnimatorListener(this)).start();
	}
}
