/*
 * Builds the download confirmation dialog for an ad and sends its two buttons to a caller's
 * listener. It only creates the dialog, so the caller still has to show it.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

public final class UnionSDKDialog {
    private UnionSDKDialog() {
    }

    /**
     * Builds, without showing it, the confirmation before an ad's app is downloaded. Each button
     * calls its method and closes the dialog. It is built on the current activity when there is
     * one, as a dialog needs an activity's window to show.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        Activity current = UnionActivityUtils.getInstance().getCurrentActivity();
        // The passed context is used only when no activity has been resumed yet or the last
        // resumed one has been collected.
        Context owner = current != null ? current : context;
        // A null ad info or a null app name gives an empty string, so the title is blank and the
        // message has nothing where the name goes. An appName of X puts X in both the title and
        // the message.
        String appName = adInfo != null && adInfo.appName != null ? adInfo.appName : "";
        return new AlertDialog.Builder(owner)
                .setTitle(appName)
                .setMessage("确定下载" + appName + "吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDownload();
                    }
                })
                .create();
    }

    /**
     * Each method runs from its button's click listener. The listener is called without a null
     * check.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }
}
