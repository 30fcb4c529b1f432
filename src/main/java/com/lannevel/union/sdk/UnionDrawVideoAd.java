/*
 * Common type of the draw ads that adapters build as DrawVideoAdImpl and that UnionAdManager
 * queues per slot id; callers take one, attach listeners, then show getDrawView().
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * A draw (full-screen, in-feed) video ad. setInteractionListener builds its view and reports the
 * render; render() plays its entry; getDrawView() is the view to show.
 */
public interface UnionDrawVideoAd {
    void render();

    void destroy();

    boolean isValid();

    String getId();

    double getVideoDuration();

    String getTitle();

    void setVideoListener(VideoListener listener);

    void setInteractionListener(InteractionListener listener);

    void release();

    View getDrawView();

    int getProType();

    /**
     * AdTracker and DownloadHelper work from an AdInfo, whose source, unitId and cpm the adapter
     * set from the slot at request time.
     */
    void setAdInfo(AdInfo adInfo);

    AdInfo getAdInfo();

    String source();

    String getSource();

    String getCpm();

    String getCacheTime();

    void resume();

    String getWfSort();

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    /**
     * Callbacks for the ad's view: clicks and shows carry the view and a type, render results
     * carry the rendered size or a failure message and code.
     */
    interface InteractionListener {
        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onVideoError(int errorCode, int extraCode);

        void onProgressUpdate(long current, long duration);
    }

    /**
     * The download confirmation of download ads: the title tap and the dialog's two buttons.
     */
    interface CustomItemClickListener {
        void onTitleClick(int type);

        void onCancel();

        void onDownload();
    }
}
