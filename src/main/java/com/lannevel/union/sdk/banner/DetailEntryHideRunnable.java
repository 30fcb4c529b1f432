package com.lannevel.union.sdk.banner;

final class DetailEntryHideRunnable implements Runnable {
	final DetailEntryAnimatorListener listener;

	DetailEntryHideRunnable(DetailEntryAnimatorListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// Posted at the animation's start, so it can run after release() cleared the holder.
		if(listener.drawVideoAd.viewHolder == null) {
			return;
		}
		// 0 is View.VISIBLE, so this shows the action button.
		listener.drawVideoAd.viewHolder.btn_video_ad_action.setVisibility(0);
	}
}
