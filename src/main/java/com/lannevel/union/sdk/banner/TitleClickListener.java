/*
 * Handles a title tap on a download-type TTDrawFeedAd in the compact layout. It builds the
 * download confirmation dialog with TitleDownloadDialogListener and reports onTitleClick with the
 * ad's interaction type. The dialog is shown only while the current activity exists and is neither
 * destroyed nor finishing.
 */
package com.lannevel.union.sdk.banner;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class TitleClickListener implements View.OnClickListener {
	final DrawVideoAdImpl drawVideoAd;
	final Context context;
	final TTDrawFeedAd ad;

	TitleClickListener(DrawVideoAdImpl drawVideoAd, Context context, TTDrawFeedAd ad) {
		this.drawVideoAd = drawVideoAd;
		this.context = context;
		this.ad = ad;
	}

	public final void onClick(View view) {
		Dialog dialog = UnionSDKDialog.showDownloadSureDialog(this.context, new TitleDownloadDialogListener(this), drawVideoAd.adInfo);
		if(drawVideoAd.customItemClickListener != null) {
			drawVideoAd.customItemClickListener.onTitleClick(this.ad.getInteractionType());
		}

		// Without a live activity the dialog is created but never shown, while onTitleClick has
		// already been reported.
		if(UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
			dialog.show();
		}

	}
}
