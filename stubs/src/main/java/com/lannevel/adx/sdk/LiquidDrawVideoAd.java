package com.lannevel.adx.sdk;

import android.view.View;

/**
 * Stand-in for the ADX SDK's draw video ad: it holds what it was built with and keeps its
 * listener; render() reports render success with its view. Video is not simulated: startVideo()
 * only marks it playing.
 */
public class LiquidDrawVideoAd {
    private final String id;
    private final String title;
    private final double duration;
    private final View view;
    public InteractionListener interactionListener;
    public boolean playing;

    /**
     * duration in seconds.
     */
    public LiquidDrawVideoAd(String id, String title, double duration, View view) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.view = view;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    public void render() {
        interactionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
    }

    public void startVideo() {
        playing = true;
    }

    public void destroy() {
        playing = false;
        interactionListener = null;
    }

    public View getView() {
        return view;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }
}
