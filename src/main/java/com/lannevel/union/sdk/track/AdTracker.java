/*
 * Turns ad events into ADX reports: each track method builds a string map from the AdInfo and
 * sends it with an event name through AdxManager.report.
 */
package com.lannevel.union.sdk.track;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.banner.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports each ad event to the ADX SDK with the ad's id, unit id, source and cpm. A null AdInfo
 * reports the event without those fields.
 */
public final class AdTracker {
    private AdTracker() {
    }

    public static void trackClick(AdInfo adInfo) {
        report("click", fields(adInfo));
    }

    public static void trackShow(AdInfo adInfo) {
        report("show", fields(adInfo));
    }

    public static void trackImpression(AdInfo adInfo) {
        report("impression", fields(adInfo));
    }

    public static void trackVideoComplete(AdInfo adInfo) {
        report("video_complete", fields(adInfo));
    }

    public static void trackDownloadStart(AdInfo adInfo) {
        report("download_start", fields(adInfo));
    }

    public static void trackDownloadFinish(AdInfo adInfo) {
        report("download_finish", fields(adInfo));
    }

    public static void trackPlayDuration(AdInfo adInfo, long duration) {
        // Adds duration to the common fields as its decimal string, for example 30000 gives
        // "30000".
        Map<String, String> fields = fields(adInfo);
        fields.put("duration", String.valueOf(duration));
        report("play_duration", fields);
    }

    public static void trackError(String unitId, String sdkName, int code, String msg) {
        // Errors come before any AdInfo exists, so the fields are passed in directly; the unit_id
        // and source keys match those of loaded ads.
        Map<String, String> fields = new HashMap<>();
        fields.put("unit_id", unitId);
        fields.put("source", sdkName);
        fields.put("code", String.valueOf(code));
        fields.put("msg", msg);
        report("error", fields);
    }

    private static Map<String, String> fields(AdInfo adInfo) {
        // A new mutable map per call, so trackPlayDuration can add to it without touching other
        // events.
        Map<String, String> fields = new HashMap<>();
        if (adInfo != null) {
            // Null fields go in as null values, which HashMap allows.
            fields.put("id", adInfo.id);
            fields.put("unit_id", adInfo.unitId);
            fields.put("source", adInfo.source);
            fields.put("cpm", adInfo.cpm);
        }
        return fields;
    }

    private static void report(String event, Map<String, String> fields) {
        AdTool.getAdTool().getAdxManager().report(event, fields);
    }
}
