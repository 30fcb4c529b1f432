package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ks network's draw ad: it holds its view and video duration and keeps its
 * listener. Shows, clicks and video are not simulated: they are fired on the kept listener.
 */
public class KsDrawAd {
    private final View drawView;
    private final int videoDuration;
    public AdInteractionListener interactionListener;

    /**
     * videoDuration in ms.
     */
    public KsDrawAd(View drawView, int videoDuration) {
        this.drawView = drawView;
        this.videoDuration = videoDuration;
    }

    public View getDrawView(Context context) {
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
