package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the tt network's express ad: it holds its view and keeps the listeners it is
 * given; render() reports render success with its view. Shows, video and downloads are not
 * simulated: they are fired on the kept listeners.
 */
public class TTNativeExpressAd {
    private final View expressAdView;
    private final int interactionType;
    public ExpressAdInteractionListener expressInteractionListener;
    public ExpressVideoAdListener videoAdListener;
    public TTAppDownloadListener downloadListener;
    public boolean canInterruptVideoPlay;

    /**
     * interactionType 4 downloads an app.
     */
    public TTNativeExpressAd(View expressAdView, int interactionType) {
        this.expressAdView = expressAdView;
        this.interactionType = interactionType;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.expressInteractionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    /**
     * Calls onRenderSuccess at once on the caller's thread with the view's current width and
     * height, which are 0 before layout, and never calls onRenderFail; the real SDK renders the
     * express view asynchronously and can report failure.
     */
    public void render() {
        expressInteractionListener.onRenderSuccess(expressAdView, expressAdView.getWidth(), expressAdView.getHeight());
    }

    public void destroy() {
        expressInteractionListener = null;
        videoAdListener = null;
        downloadListener = null;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
