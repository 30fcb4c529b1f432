/*
 * Makes the draw ad's action button visible when the detail-entry animation runs it through its
 * listener's drawVideoAd, and does nothing once that ad's view holder is gone.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

final class DetailEntryShowRunnable implements Runnable {
	final DetailEntryAnimatorListener listener;

	DetailEntryShowRunnable(DetailEntryAnimatorListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// Posted at the animation's start, so it can run after release() cleared the holder.
		if(listener.drawVideoAd.viewHolder == null) {
			return;
		}
		listener.drawVideoAd.viewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
	}
}
