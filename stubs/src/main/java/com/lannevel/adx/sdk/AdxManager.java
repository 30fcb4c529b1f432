package com.lannevel.adx.sdk;

import com.lannevel.adx.sdk.entity.AdSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ADX SDK's settings manager. In place of the ADX server it answers from the
 * settings handed to setSettings, and report() keeps each report where getReports() reads it.
 * Settings:
 * {"app_ids": {sdk: app id},
 *  "slots": {slot id: {"units": {sdk, or sdk_type: unit id}, "slot_types": {sdk: slot type},
 *                      "fs_backup": [sdk names], "wf": [{"id", "si", "pos", "vt", "cpm"}]}}}
 */
public final class AdxManager {
    private JSONObject settings = new JSONObject();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    public void setSettings(String json) throws JSONException {
        settings = new JSONObject(json);
    }

    public String getAppId(String sdkName) {
        return child(settings, "app_ids").optString(sdkName);
    }

    public String getAdUnitId(String slotId, String sdkName) {
        return child(slot(slotId), "units").optString(sdkName);
    }

    public String getAdUnitId(String slotId, String sdkName, String type) {
        return getAdUnitId(slotId, sdkName + "_" + type);
    }

    public String getSlotType(String slotId, String sdkName) {
        return child(slot(slotId), "slot_types").optString(sdkName);
    }

    /**
     * A fresh list on each call.
     */
    public List<String> getFullScreenBackupSdkList(String slotId) {
        List<String> sdkNames = new ArrayList<>();
        JSONArray backup = slot(slotId).optJSONArray("fs_backup");
        for (int i = 0; backup != null && i < backup.length(); i++) {
            sdkNames.add(backup.optString(i));
        }
        return sdkNames;
    }

    /**
     * The slot's waterfall in order, a fresh list on each call.
     */
    public Vector<AdSetting.Data.As.Wf.So> getWaterfall(String slotId) {
        Vector<AdSetting.Data.As.Wf.So> waterfall = new Vector<>();
        JSONArray entries = slot(slotId).optJSONArray("wf");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            waterfall.add(new AdSetting.Data.As.Wf.So(entry.optString("id"), entry.optString("si"),
                    entry.optInt("pos"), entry.optLong("vt"), entry.optString("cpm")));
        }
        return waterfall;
    }

    public void report(String event, Map<String, String> fields) {
        Map<String, String> report = new HashMap<>(fields);
        report.put("event", event);
        reports.add(report);
    }

    public List<Map<String, String>> getReports() {
        return reports;
    }

    private JSONObject slot(String slotId) {
        return child(child(settings, "slots"), slotId);
    }

    private static JSONObject child(JSONObject parent, String name) {
        JSONObject child = parent.optJSONObject(name);
        return child != null ? child : new JSONObject();
    }
}
