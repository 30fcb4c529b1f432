package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tt network's draw feed ad: it holds what it was built with and keeps the
 * listeners it is given; a click on a registered view reports a creative click. Shows, video and
 * downloads are not simulated: they are fired on the kept listeners.
 */
public class TTDrawFeedAd implements TTFeedAd {
    private final View adView;
    private final String title;
    private final String description;
    private final String buttonText;
    private final int interactionType;
    private final double videoDuration;
    /** Optional, null unless set. */
    public TTImage icon;
    public TTImage videoCoverImage;
    public Bitmap adLogo;
    public AdInteractionListener interactionListener;
    public VideoAdListener videoAdListener;
    public TTAppDownloadListener downloadListener;
    public boolean canInterruptVideoPlay;

    /**
     * interactionType 4 downloads an app; videoDuration in seconds.
     */
    public TTDrawFeedAd(View adView, String title, String description, String buttonText, int interactionType, double videoDuration) {
        this.adView = adView;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.interactionType = interactionType;
        this.videoDuration = videoDuration;
    }

    /**
     * Click views and creative views alike report onAdCreativeClick, and only while a listener is
     * set; the real SDK reports onAdClicked for the click views and onAdCreativeClick for the
     * creative views.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.interactionListener = listener;
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdCreativeClick(v, this);
                }
            });
        }
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    public void destroy() {
        interactionListener = null;
        videoAdListener = null;
        downloadListener = null;
    }

    public View getAdView() {
        return adView;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public TTImage getIcon() {
        return icon;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }
}
