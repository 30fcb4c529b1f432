/*
 * Tracks downloads for the default-layout TTDrawFeedAd. The first onDownloadActive sends the start
 * event. The first onDownloadFinished sends the finish event and calls
 * DownloadHelper.onDownloadFinished when adInfo is set. The flags keep each event to once per
 * listener, since onDownloadActive repeats with progress; the other states are ignored.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.download.DownloadHelper;
import com.lannevel.union.sdk.track.AdTracker;

final class TtFeedDownloadListener implements TTAppDownloadListener {
	private boolean downloadFinished;
	private boolean downloadStarted;
	final DrawVideoAdImpl drawVideoAd;

	TtFeedDownloadListener(DrawVideoAdImpl drawVideoAd) {
		this.downloadFinished = false;
		this.downloadStarted = false;
		this.drawVideoAd = drawVideoAd;
	}

	public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
		if(!this.downloadStarted) {
			AdTracker.trackDownloadStart(drawVideoAd.adInfo);
			this.downloadStarted = true;
		}

	}

	public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
	}

	public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
		if(!this.downloadFinished) {
			AdTracker.trackDownloadFinish(drawVideoAd.adInfo);
			if(drawVideoAd.adInfo != null) {
				DownloadHelper.onDownloadFinished(drawVideoAd.adInfo.nativeAd, drawVideoAd.adInfo);
			}

			this.downloadFinished = true;
		}

	}

	public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
	}

	public final void onIdle() {
	}

	public final void onInstalled(String fileName, String appName) {
	}
}
