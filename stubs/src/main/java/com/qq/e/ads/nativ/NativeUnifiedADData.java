package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the gdt network's native ad: it holds what it was built with and keeps the
 * listeners it is given; a click on a bound view reports the click. Exposure, video and app status
 * are not simulated: the status is set and the callbacks fired on the kept listeners.
 */
public class NativeUnifiedADData {
    private final String title;
    private final String iconUrl;
    private final AppMiitInfo appMiitInfo;
    private final boolean appAd;
    private final int adPatternType;
    private final int videoDuration;
    public NativeADEventListener eventListener;
    public NativeADMediaListener mediaListener;
    public VideoOption videoOption;
    public int appStatus;
    public int progress;

    /**
     * adPatternType 2 is a video ad; videoDuration in ms.
     */
    public NativeUnifiedADData(String title, String iconUrl, AppMiitInfo appMiitInfo, boolean appAd, int adPatternType, int videoDuration) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.appMiitInfo = appMiitInfo;
        this.appAd = appAd;
        this.adPatternType = adPatternType;
        this.videoDuration = videoDuration;
    }

    /**
     * The container and logoParams are ignored, so no logo is added and any ViewGroup is accepted,
     * while the real SDK expects a NativeAdContainer and places its logo with these params; clicks
     * on both lists report onADClicked.
     */
    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams, List<View> clickViews, List<View> creativeViews) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
    }

    public void bindMediaView(ViewGroup mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        this.videoOption = videoOption;
        this.mediaListener = listener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Video is not simulated, so there is nothing to resume.
     */
    public void resume() {
    }

    public void destroy() {
        eventListener = null;
        mediaListener = null;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }
}
