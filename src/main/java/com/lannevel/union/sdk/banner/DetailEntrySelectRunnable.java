package com.lannevel.union.sdk.banner;

final class DetailEntrySelectRunnable implements Runnable {
	final DetailEntryAnimatorListener listener;

	DetailEntrySelectRunnable(DetailEntryAnimatorListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// render() resets the selected state to false before each replay.
		listener.drawVideoAd.viewHolder.btn_video_ad_action.setSelected(true);
	}
}
