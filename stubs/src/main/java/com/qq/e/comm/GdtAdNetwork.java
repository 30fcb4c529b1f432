package com.qq.e.comm;

import standin.ServedAds;

/**
 * Stand-in for the gdt ad network's ad requests: the ads it serves per unit id: draw ads as
 * the types beside it, the other formats as their creative view.
 */
public final class GdtAdNetwork {
    public static final ServedAds ADS = new ServedAds();

    private GdtAdNetwork() {
    }
}
