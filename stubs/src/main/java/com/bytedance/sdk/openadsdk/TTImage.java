package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the tt network's image of an ad: its address.
 */
public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
