package com.lannevel.adx.sdk;

import android.content.Context;

/**
 * Stand-in for the ADX SDK's entry point (no ADX server): it keeps the context and the manager
 * that answers from the settings handed to it.
 */
public final class AdTool {
    private static final AdTool INSTANCE = new AdTool();

    private final AdxManager adxManager = new AdxManager();
    private Context context;

    private AdTool() {
    }

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
