package com.smb.sdk;

import standin.ServedAds;

/**
 * Stand-in for the smb ad network's splash requests: the splash ads it serves per unit id, each
 * as its creative view.
 */
public final class SmbAdNetwork {
    public static final ServedAds ADS = new ServedAds();

    private SmbAdNetwork() {
    }
}
