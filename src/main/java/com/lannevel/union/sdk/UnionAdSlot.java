/*
 * Carries one ad request between the caller, UnionAdManager and the adapters, which read unitId,
 * scene, cpm, wf_sort and valid_time from it.
 */
package com.lannevel.union.sdk;

/**
 * One ad request. The caller sets the slot id (numeric) and the scene; the loaders fill in the rest
 * from the ADX settings before each network call.
 */
public final class UnionAdSlot {
    /**
     * Key under which UnionAdManager looks up the waterfall and queues the loaded ads.
     */
    private String slotId;
    private int scene;
    private int adCount;
    /**
     * Set from AdUnionTool.getAppId for the entry's network; UnionAdManager rewrites this and the
     * fields below for each entry it tries, so they hold the entry being tried.
     */
    private String appId;
    private String unitId;
    private String slotType;
    /**
     * The entry's position as a string, for example pos 3 gives "3"; copied into AdInfo.wfSort.
     */
    private String wf_sort;
    private String wf_switch;
    private long valid_time;
    private String cpm;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setSlotType(String slotType) {
        this.slotType = slotType;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    /**
     * How long a loaded ad stays valid, in ms.
     */
    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
