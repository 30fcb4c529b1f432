package com.qq.e.ads.nativ;

/**
 * Stand-in for the app details of a gdt app ad: its name.
 */
public class AppMiitInfo {
    private final String appName;

    public AppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
