package com.kwad.sdk.api;

import standin.ServedAds;

/**
 * Stand-in for the ks ad network's ad requests: the ads it serves per unit id: draw ads as
 * the types beside it, the other formats as their creative view.
 */
public final class KsAdNetwork {
    public static final ServedAds ADS = new ServedAds();

    private KsAdNetwork() {
    }
}
