/*
 * Relays the confirmation dialog's buttons. Cancel is reported to the custom item listener.
 * Download clicks ttViewHolder.layoutAction, a registered click view, so the tap reaches the ad's
 * own click handling, and then reports onDownload.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.ui.UnionSDKDialog;

final class TitleDownloadDialogListener implements UnionSDKDialog.OnDownloadDialogBtnClickListener {
	final TitleClickListener listener;

	TitleDownloadDialogListener(TitleClickListener listener) {
		this.listener = listener;
	}

	public final void onCancel() {
		if(listener.drawVideoAd.customItemClickListener != null) {
			listener.drawVideoAd.customItemClickListener.onCancel();
		}

	}

	public final void onDownload() {
		listener.drawVideoAd.ttViewHolder.layoutAction.performClick();
		if(listener.drawVideoAd.customItemClickListener != null) {
			listener.drawVideoAd.customItemClickListener.onDownload();
		}

	}
}
