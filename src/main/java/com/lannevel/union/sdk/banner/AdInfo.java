/*
 * Holds one draw ad's request fields, copied from the slot by AdapterSupport.drawAdInfo, and its
 * network fields, added on fill; AdTracker reports id, unitId, source and cpm from it.
 */
package com.lannevel.union.sdk.banner;

/**
 * Plain data of one loaded ad, filled by the adapter that loaded it.
 */
public class AdInfo {
    public String id;
    public String title;
    public String unitId;
    /** The short name of the network that filled it ("tt", "ks", "gdt", "ssp"). */
    public String source;
    public String cpm;
    public String wfSort;
    public String appName;
    public String iconUrl;
    /** The network's own ad object. */
    public Object nativeAd;
    /** How long the ad stays valid, in ms; 0 or less keeps the default. */
    public long validTime;
    /** 1 when the ad downloads an app, else 0. */
    public int proType;
    /** In ms. */
    public double videoDuration;
}
