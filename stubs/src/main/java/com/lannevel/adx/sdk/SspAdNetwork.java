package com.lannevel.adx.sdk;

import standin.ServedAds;

/**
 * Stand-in for the ads the ADX SDK serves itself (ssp): the ads it serves per unit id, draw ads as
 * LiquidDrawVideoAd, the other formats as their creative view.
 */
public final class SspAdNetwork {
    public static final ServedAds ADS = new ServedAds();

    private SspAdNetwork() {
    }
}
