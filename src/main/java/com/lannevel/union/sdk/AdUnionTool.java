/*
 * Holds one eager singleton that keeps the application context, starts the ADX SDK's AdTool with
 * it and registers UnionActivityUtils for activity lifecycle callbacks; getAppId then reads each
 * network's app id from the ADX manager.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * Entry point of the SDK. init must run once, from the app, before any ad is loaded.
 */
public final class AdUnionTool {
    private static final AdUnionTool INSTANCE = new AdUnionTool();

    private Context context;

    private AdUnionTool() {
    }

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, initialises the ADX SDK and starts following the app's
     * activities.
     */
    public void init(Context context) {
        // Taking the application context keeps no activity alive and lets the Application cast
        // below hold; getContext returns null until this runs.
        this.context = context.getApplicationContext();
        AdTool.getAdTool().init(this.context);
        ((Application) this.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    public Context getContext() {
        return context;
    }

    /**
     * The app id the ADX settings give for the sdk ("gdt", "tt", "ks", ...).
     */
    public String getAppId(String sdkName) {
        return AdTool.getAdTool().getAdxManager().getAppId(sdkName);
    }
}
