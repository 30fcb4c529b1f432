package com.bytedance.sdk.openadsdk;

import standin.ServedAds;

/**
 * Stand-in for the tt ad network's ad requests: the ads it serves per unit id: draw ads as
 * the types beside it, the other formats as their creative view.
 */
public final class TTAdNetwork {
    public static final ServedAds ADS = new ServedAds();

    private TTAdNetwork() {
    }
}
