package com.lannevel.union.sdk.banner;

final class DetailEntrySelectRunnable implements Runnable {
	final DetailEntryAnimatorListener listener;

	DetailEntrySelectRunnable(DetailEntryAnimatorListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// Posted at the animation's start, so it can run after release() cleared the holder.
		if(listener.drawVideoAd.viewHolder == null) {
			return;
		}
		// render() resets the selected state to false before each replay.
		listener.drawVideoAd.viewHolder.btn_video_ad_action.setSelected(true);
	}
}
