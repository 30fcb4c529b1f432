/*
 * Writes one info log line with the ad's app name, source and unit id when a download finishes;
 * nativeAd is not read.
 */
package com.lannevel.union.sdk.download;

import android.util.Log;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * After an ad's app download; the network installs it, so this only logs it.
 */
public final class DownloadHelper {
    private static final String TAG = "DownloadHelper";

    private DownloadHelper() {
    }

    public static void onDownloadFinished(Object nativeAd, AdInfo adInfo) {
        Log.i(TAG, "download finished: " + adInfo.appName + " (" + adInfo.source + " " + adInfo.unitId + ")");
    }
}
