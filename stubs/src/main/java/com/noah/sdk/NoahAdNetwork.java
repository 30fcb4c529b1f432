package com.noah.sdk;

import standin.ServedAds;

/**
 * Stand-in for the noah ad network's splash requests: the splash ads it serves per unit id, each
 * as its creative view.
 */
public final class NoahAdNetwork {
    public static final ServedAds ADS = new ServedAds();

    private NoahAdNetwork() {
    }
}
