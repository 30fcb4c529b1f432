/*
 * Wraps one draw-style video ad behind UnionDrawVideoAd. The ad is a TTDrawFeedAd,
 * TTNativeExpressAd, KsDrawAd, LiquidDrawVideoAd or NativeUnifiedADData, picked by the
 * constructor, which also records sourceName and the creation time. setInteractionListener
 * renders: it builds or requests the ad view, wires the SDK callbacks to the listener classes in
 * this package, and reports the view through onRenderSuccess. Those listener classes read and
 * write this object's package-private fields (listeners, view holders, adInfo, scene,
 * videoStartTime, remainingTime and the static countDownTimer) to forward events, track analytics
 * and drive the countdown label. release() later clears views, animator, timer and listeners.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.manager.UnionAdManager;
import com.lannevel.union.sdk.track.AdTracker;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class DrawVideoAdImpl implements UnionDrawVideoAd {
    /**
     * Set only by the TTDrawFeedAd constructor; destroy() calls its destroy(), release() sets it
     * to null.
     */
    private TTDrawFeedAd ttDrawFeedAd;

    /**
     * Renders itself; its view comes from getExpressAdView(), and render results arrive through
     * TtExpressInteractionListener.
     */
    private TTNativeExpressAd ttExpressAd;

    /**
     * Its view is built by createGdtView; resume() and destroy() are passed on to it.
     */
    private NativeUnifiedADData gdtAd;

    private LiquidDrawVideoAd liquidDrawAd;

    /**
     * Read by KsPlayStartTimer and KsPlayResumeTimer to show the whole seconds left in
     * ad_video_time.
     */
    KSDrawVideoAdViewHolder ksViewHolder;

    private KsDrawAd ksDrawAd;

    /**
     * Holder for the default TTDrawFeedAd layout, used for scenes other than 1, 2 and 3; the
     * detail card animations and runnables return early once release() sets it to null.
     */
    DrawVideoAdViewHolder viewHolder;

    /**
     * Holder for the compact TTDrawFeedAd layout used in scenes 1, 2 and 3;
     * TitleDownloadDialogListener, TtFeedPlayStartTimer and TtNativeInteractionListener read it.
     */
    TTDrawVideoAdViewHolder  ttViewHolder;

    private GDTDrawVideoAdViewHolder gdtViewHolder;

    /**
     * Handed to UnionAdManager.preloadDrawAdWf on every show callback, whatever the source.
     */
    UnionAdSlot adSlot;

    /**
     * Base time for isValid() and getCacheTime().
     */
    private long createTime = 0;

    /**
     * Set by the constructor to "tt", "ks", "adx" or "gdt"; most methods branch on it together
     * with a null check on the matching ad object.
     */
    private String sourceName;

    AdInfo adInfo;

    /**
     * View built in setInteractionListener for the TTDrawFeedAd and NativeUnifiedADData paths and
     * returned by getDrawView().
     */
    private View drawView;

    /**
     * release() nulls this listener and the two below, so the callbacks that use them check for
     * null first.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;

    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;

    UnionDrawVideoAd.VideoListener videoListener;

    /**
     * Entry animation for the default layout's detail card; render() cancels and replaces it, and
     * release() cancels it.
     */
    private Animator detailAnimator;

    /**
     * Picks layout and behaviour. 1 shows the reward text and countdown; 3 hides the info
     * container and slides it in after exposure; 0 shows the GDT detail card. For TTDrawFeedAd,
     * any value other than 1, 2, 3 selects the default animated layout.
     */
    int scene;

    /**
     * Wall-clock start of the current play, set when the video starts or resumes. Pause callbacks
     * report now minus this as play duration, then reset it to 0.
     */
    long videoStartTime = 0;

    /**
     * Static, so all instances share one timer. Every start path cancels the current timer before
     * creating another, and pause callbacks cancel it.
     */
    static CountDownTimer countDownTimer;

    /**
     * Milliseconds left on the countdown: set from adInfo.videoDuration at play start and lowered
     * by 1000 on each tick, so a resume restarts from it. A 15000 ms video paused after 4 ticks
     * resumes with 11000.
     */
    long remainingTime;

    /**
     * Only this constructor takes scene from the slot; the express and adx constructors leave it
     * at 0, and the KS and GDT ones receive it as an argument.
     */
    public DrawVideoAdImpl(TTDrawFeedAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        this.sourceName = "tt";
        this.ttDrawFeedAd = ad;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        this.scene = adSlot.getScene();
    }

    public DrawVideoAdImpl(TTNativeExpressAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        this.sourceName = "tt";
        this.ttExpressAd = ad;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    public DrawVideoAdImpl(KsDrawAd ksDrawAd, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.sourceName = "ks";
        this.ksDrawAd = ksDrawAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    public DrawVideoAdImpl(LiquidDrawVideoAd drawVideoAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.sourceName = "adx";
        this.liquidDrawAd = drawVideoAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    public DrawVideoAdImpl(NativeUnifiedADData adData, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.sourceName = "gdt";
        this.gdtAd = adData;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: 28 dp at density 2.625 is 73.5,
     * plus 0.5 gives 74.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Inflates the GDT layout, fills it per scene and registers click and creative views through
     * bindAdToView. Video ads also get a bound media view, and every ad gets the exposure, click,
     * error and status callbacks. Exceptions while filling the layout are swallowed, so media and
     * event binding still run; only a null adData returns null.
     */
    private View createGdtView(NativeUnifiedADData adData) {
        if (null == adData) {
            return null;
        }
        // Uses the context held by AdUnionTool's tool object, not an activity, for inflation,
        // resources and Glide.
        Context context = AdUnionTool.getAdTool().getContext();
        View convertView = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(convertView);
        try {
            // Scene 3 starts with the info container hidden; onADExposed later posts
            // DetailSlideInRunnable to reveal it.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                // The label is shown only when a positive duration is known, the same condition
                // onVideoStart needs to start the countdown.
                if (adInfo != null && adInfo.videoDuration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(adData.getTitle());
            }
            List<View> clickViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            // Scene 0 swaps the info container for the detail card, with the action text as the
            // click view and the icon as the creative view.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String appName = "";
                if (adData.getAppMiitInfo() != null) {
                    appName = adData.getAppMiitInfo().getAppName();
                }
                // Falls back to adInfo.appName when the ad's own app info gives no name.
                if (TextUtils.isEmpty(appName)) {
                    if (null != adInfo) {
                        appName = adInfo.appName;
                    }
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(adData.getTitle());
                gdtViewHolder.tv_video_ad_action.setText(adData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                creativeViews.add(gdtViewHolder.iv_app_icon);
                clickViews.add(gdtViewHolder.tv_video_ad_action);
                Glide.with(context).load(adData.getIconUrl()).into(gdtViewHolder.iv_app_icon);

                // Here the close button hides the card at once, with no slide animation.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                gdtViewHolder.ad_title.setText(adData.getTitle());
                gdtViewHolder.ad_action.setText(adData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // Stores the icon URL in adInfo, which is later passed to the download
                // confirmation dialog.
                adInfo.iconUrl = adData.getIconUrl();
                // Non-app ads register the title as a creative view. For app ads, a title tap
                // opens a confirmation dialog, and its download button clicks layoutAction so the
                // click goes through the registered click views.
                if (!adData.isAppAd()) {
                    creativeViews.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public void onDownload() {
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }
                            }, adInfo);
                            if (customItemClickListener != null) {
                                customItemClickListener.onTitleClick(adData.getAdPatternType());
                            }
                            // The dialog is shown only while the current activity is alive;
                            // onTitleClick is reported either way.
                            if (null != UnionActivityUtils.getInstance().getCurrentActivity()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                }
                clickViews.add(gdtViewHolder.layoutAction);
            }
            // Registers both view lists on the container so the SDK reports taps on them through
            // the event listener below.
            adData.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickViews, creativeViews);
        } catch (Exception e) {
        }
        // pattern type 2: native video ad
        if (adData.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            // Playback starts automatically with sound, the detail page is muted and no progress
            // bar is drawn.
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);
            adData.bindMediaView(gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }

                    // Counts down only in scene 1 with a known duration; any timer left in the
                    // static field, even one started by another ad, is cancelled first.
                    if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        // videoDuration holds milliseconds and is cut to a whole number; 15000.0
                        // starts a 15 s timer that ticks each second.
                        remainingTime = (long) adInfo.videoDuration;
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    // remainingTime drops by a fixed 1000 on every tick, apart
                                    // from the timer's own clock, and is the value a resume
                                    // restarts from.
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        // Integer division shows whole seconds: 14500 ms left is
                                        // shown as "14s".
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }
                }

                @Override
                public void onVideoPause() {
                    // Play duration is the time since the last onVideoStart or onVideoResume.
                    AdTracker.trackPlayDuration(adInfo, System.currentTimeMillis() - videoStartTime);
                    videoStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    // The timer is cancelled but kept; onVideoResume replaces it with a new one
                    // built from remainingTime.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null) {
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    // Logged with the 60009 code that every video error path in this package uses,
                    // plus the SDK code and message joined by a colon.
                    AdTracker.trackError(adInfo.unitId, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoResume() {
                    videoStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Nothing restarts when remainingTime is 0 or less, that is when no countdown
                    // was started or it has run out.
                    if (remainingTime > 0) {
                        countDownTimer = new CountDownTimer(remainingTime, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }
                }

                @Override
                public void onVideoCompleted() {
                    AdTracker.trackVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    // The label is forced to "0s" because the countdown's onFinish leaves it
                    // unchanged. release() may have cleared the holder already.
                    if (gdtViewHolder != null && gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoStop() {

                }
            });
        }
        // Exposure, click, error and download-status events arrive here for every GDT ad, video or
        // not.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }
                AdTracker.trackShow(adInfo);
                AdTracker.trackImpression(adInfo);
                // Each exposure also asks the manager to preload draw ads for the same slot.
                UnionAdManager.getInstance().preloadDrawAdWf(adSlot);
                RelativeLayout adInfoLayout = null;
                if (gdtViewHolder != null) {
                    adInfoLayout = gdtViewHolder.adInfoContainer;
                }
                if (adInfoLayout != null) {
                    try {
                        if (scene == 3) {
                            // In scene 3 the hidden info container appears about 3.5 s after
                            // exposure: 3000 ms here plus 500 ms inside DetailSlideInRunnable.
                            adInfoLayout.postDelayed(new DetailSlideInRunnable(DrawVideoAdImpl.this, adInfoLayout), 3000);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                AdTracker.trackClick(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public void onADStatusChanged() {
                // Keeps both action labels in step with the app's download state; non-app ads show
                // the landing label. Exceptions are swallowed, for example when a label view is
                // missing in the current scene.
                try {
                    if (!adData.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                    } else {
                        int appStatus = adData.getAppStatus();
                        // GDT app status codes
                        switch (appStatus) {
                            case 0:
                            case 32:
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                                break;
                            case 1:
                                gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                                break;
                            case 4:
                                // Appends the SDK progress and a percent sign to the fixed prefix,
                                // so a progress of 42 ends in "42%".
                                gdtViewHolder.ad_action.setText("下载" + adData.getProgress() + "%");
                                gdtViewHolder.tv_video_ad_action.setText("下载" + adData.getProgress() + "%");
                                break;
                            case 8:
                                gdtViewHolder.ad_action.setText("安装");
                                gdtViewHolder.tv_video_ad_action.setText("安装");
                                break;
                            case 16:
                                gdtViewHolder.ad_action.setText("下载失败，重新下载");
                                gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                                break;
                            default:
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                                break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        return convertView;
    }

    /**
     * For adx, starts playback on the main thread. For a TTDrawFeedAd in the default layout, it
     * resets the detail card and action button and replays the entry animation. Other sources do
     * nothing here. The TTDrawFeedAd branch needs setInteractionListener to have built viewHolder
     * first.
     */
    @Override
    public void render() {
        if ("adx".equalsIgnoreCase(sourceName) && liquidDrawAd != null) {
            // Posted to the main looper so startVideo runs on the UI thread whatever thread calls
            // render().
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    liquidDrawAd.startVideo();
                }
            });
        } else if ("tt".equalsIgnoreCase(sourceName) && ttDrawFeedAd != null) {
            // only the default layout replays the detail card entry animation
            if (scene != 1 && scene != 2 && scene != 3) {
                if (null != detailAnimator) {
                    detailAnimator.cancel();
                    detailAnimator = null;
                }
                // Restores the state the entry sequence expects: action button hidden and
                // unselected, card GONE at -1000, and ll_ad_detail at 0.
                viewHolder.btn_video_ad_action.setVisibility(View.GONE);
                viewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                viewHolder.rl_ad_detail_card.setTranslationX(-1000f);
                viewHolder.rl_ad_detail_card.clearAnimation();
                viewHolder.ll_ad_detail.setTranslationX(0f);
                viewHolder.ll_ad_detail.clearAnimation();
                viewHolder.btn_video_ad_action.setSelected(false);
                // Inflated from a resource and aimed at ll_ad_detail; DetailEntryAnimatorListener
                // chains the timed button steps and the card slide onto it.
                detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                detailAnimator.setTarget(viewHolder.ll_ad_detail);
                detailAnimator.addListener(new DetailEntryAnimatorListener(this));
                detailAnimator.start();
            }
        }
    }

    /**
     * Destroys only the NativeUnifiedADData and TTDrawFeedAd objects; release() destroys the adx
     * and express ads.
     */
    @Override
    public void destroy() {
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }

    /**
     * Valid while the ad's age is below adInfo.validTime ms, or below 1200000 ms when that is
     * missing or not positive. With no validTime, 19 minutes gives true and 20 minutes gives
     * false.
     */
    @Override
    public boolean isValid() {
        // defaults to 20 minutes
        long exp = 1200000L;
        if (adInfo != null && adInfo.validTime > 0) {
            exp = adInfo.validTime;
        }
        long nowTime = System.currentTimeMillis();
        return nowTime - createTime < exp;
    }

    /**
     * Every source except adx reads adInfo.id; an unknown source or missing data gives an empty
     * string.
     */
    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(sourceName) && liquidDrawAd != null) {
            return liquidDrawAd.getId();
        } else if ("tt".equalsIgnoreCase(sourceName) && null != adInfo) {
            return adInfo.id;
        } else if ("ks".equalsIgnoreCase(sourceName) && null != adInfo) {
            return adInfo.id;
        } else if ("gdt".equalsIgnoreCase(sourceName) && adInfo != null) {
            return adInfo.id;
        }
        return "";
    }

    /**
     * For the tt, ks and gdt sources, adInfo.videoDuration is divided by 1000.0, so 15000 becomes
     * 15.0; the adx value is passed on unchanged.
     */
    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(sourceName) && liquidDrawAd != null) {
            return liquidDrawAd.getDuration();
        } else if ("tt".equalsIgnoreCase(sourceName) && null != adInfo) {
            return adInfo.videoDuration / 1000.0;
        } else if ("ks".equalsIgnoreCase(sourceName) && null != adInfo) {
            return adInfo.videoDuration / 1000.0;
        } else if ("gdt".equalsIgnoreCase(sourceName) && adInfo != null) {
            return adInfo.videoDuration / 1000.0;
        }
        return 0.0;
    }

    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(sourceName) && liquidDrawAd != null) {
            return liquidDrawAd.getTitle();
        } else if ("tt".equalsIgnoreCase(sourceName) && null != adInfo) {
            return adInfo.title;
        } else if ("ks".equalsIgnoreCase(sourceName) && null != adInfo) {
            return adInfo.title;
        } else if ("gdt".equalsIgnoreCase(sourceName) && adInfo != null) {
            return adInfo.title;
        }
        return "";
    }

    /**
     * Can be replaced at any time; callbacks read the field when each event arrives.
     */
    @Override
    public void setVideoListener(UnionDrawVideoAd.VideoListener listener) {
        videoListener = listener;
    }

    /**
     * Also renders: once a listener is held, later calls return at once, so the view is built or
     * requested only on the call that sets it, until release() clears it. The result is reported
     * through onRenderSuccess, either directly or through the SDK's render callback.
     */
    @Override
    public void setInteractionListener(UnionDrawVideoAd.InteractionListener listener) {
        if (this.interactionListener != null) {
            return;
        }
        this.interactionListener = listener;
        if ("adx".equalsIgnoreCase(sourceName) && liquidDrawAd != null) {
            // Only the adx render success is passed on; its click, show and failure callbacks are
            // left empty here.
            liquidDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess(view, width, height);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }
            });
            liquidDrawAd.render();
        } else if ("tt".equalsIgnoreCase(sourceName) && ttDrawFeedAd != null) {
            // Scenes 1, 2 and 3 use the compact layout and ttViewHolder; other scenes use the
            // default layout and viewHolder.
            if (scene == 1 || scene == 2 || scene == 3) {
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    View convertView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    drawView = convertView;
                    ttViewHolder = new TTDrawVideoAdViewHolder(convertView);
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    // The SDK's video view is fetched now and placed into video_layout after the
                    // listeners are registered, replacing any earlier child.
                    View videoView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                    }
                    ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                    // interaction type 4: download
                    ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    // As in the GDT path, the countdown label shows only in scene 1 with a known
                    // duration; the other scenes show the ad title.
                    if (scene == 1) {
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }
                    //注册视频广告
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(ttViewHolder.layout_container_ad);
                    ArrayList<View> creativeViews = new ArrayList<>();
                    // Non-download ads let the SDK handle title taps; download ads send them
                    // through TitleClickListener's confirmation dialog.
                    if (ttDrawFeedAd.getInteractionType() != 4) {
                        clickViews.add(ttViewHolder.layoutTitle);
                    } else {
                        ttViewHolder.layoutTitle.setOnClickListener(new TitleClickListener(this, context, ttDrawFeedAd));
                    }
                    clickViews.add(ttViewHolder.layoutAction);
                    // layout_container_ad is both the registered container and a click view; taps
                    // arrive at TtNativeInteractionListener.onAdCreativeClick.
                    ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViews, creativeViews, new TtNativeInteractionListener(this));
                    ttDrawFeedAd.setVideoAdListener(new TtFeedVideoAdListener(this));
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new TtNativeDownloadListener(this));
                    }

                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(videoView);
                }
                // Reported with zero width and height.
                interactionListener.onRenderSuccess(drawView, 0, 0);
            } else {
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    View convertView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    drawView = convertView;
                    viewHolder = new DrawVideoAdViewHolder(convertView);
                    viewHolder.video_layout.setVisibility(View.VISIBLE);
                    View videoView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // Without an icon URL, both icon views fall back to the ad logo bitmap.
                    if (ttDrawFeedAd.getIcon() == null || ttDrawFeedAd.getIcon().getImageUrl() == null) {
                        viewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        viewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    } else {
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_head_icon);
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(viewHolder.iv_app_icon);
                    }
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(viewHolder.img_thumb);
                    }
                    viewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                    viewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                    viewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                    viewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());
                    Drawable logoDrawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    // ImageSpan draws the drawable at its bounds, so they are set to 28 by 16 dp
                    // converted with dpToPx.
                    logoDrawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                    ImageSpan logoSpan = new ImageSpan(logoDrawable);
                    // the ad logo replaces the "ad" text appended to the description
                    SpannableString logoText = new SpannableString(" ad");
                    // The span covers indices 1 to 3, the two letters after the leading space, so
                    // the space stays between the description and the logo.
                    logoText.setSpan(logoSpan, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    viewHolder.tv_desc.append(logoText);
                    viewHolder.video_layout.removeAllViews();
                    viewHolder.video_layout.addView(videoView);
                    // getVideoDuration() is taken as seconds here: 15.3 sets a progress maximum of
                    // 15300.
                    int videoDuration = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                    viewHolder.pb_ad.setMax(videoDuration);
                    viewHolder.iv_close.setOnClickListener(new CloseButtonClickListener(this));
                    viewHolder.tv_video_ad_action.setSelected(true);
                    // When the button text equals the view_detail string, " >" is appended on both
                    // action labels.
                    if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                        viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    } else {
                        viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    }
                    //注册视频广告
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(viewHolder.layout_container_ad);
                    ArrayList<View> creativeViews = new ArrayList<>();
                    clickViews.add(viewHolder.btn_video_ad_action);
                    clickViews.add(viewHolder.tv_video_ad_action);
                    ttDrawFeedAd.registerViewForInteraction(viewHolder.layout_container_ad, clickViews, creativeViews, new TtDrawNativeInteractionListener(this));
                    ttDrawFeedAd.setVideoAdListener(new TtFeedVideoListener(this));
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new TtFeedDownloadListener(this));
                    }
                }
                interactionListener.onRenderSuccess(drawView, 0, 0);
            }
        } else if ("gdt".equalsIgnoreCase(sourceName) && gdtAd != null) {
            // createGdtView returns null only for a null ad, which this branch rules out.
            drawView = createGdtView(gdtAd);
            interactionListener.onRenderSuccess(drawView, 0, 0);
        } else if ("tt".equalsIgnoreCase(sourceName) && ttExpressAd != null) {
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new TtExpressInteractionListener(this));
            ttExpressAd.setVideoAdListener(new TtExpressVideoListener(this));
            if (ttExpressAd.getInteractionType() == 4) {
                ttExpressAd.setDownloadListener(new TtExpressDownloadListener(this));
            }
            // Results arrive through TtExpressInteractionListener's onRenderSuccess or
            // onRenderFail.
            ttExpressAd.render();
        } else if ("ks".equalsIgnoreCase(sourceName) && ksDrawAd != null) {
            // Reports the KS view at once, with the screen width in dp and the height from UIUtils
            // for the current activity; the interaction listener is attached after that.
            if (listener != null) {
                float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
            }
            ksDrawAd.setAdInteractionListener(new KsInteractionListener(this));
        }
    }

    /**
     * Destroys the adx and express ads and nulls the other ad references, view holders and
     * drawView. It also cancels the entry animator and the static countdown and clears all three
     * listeners. With interactionListener null again, a later setInteractionListener call is
     * accepted.
     */
    @Override
    public void release() {
        if (liquidDrawAd != null) {
            liquidDrawAd.destroy();
            liquidDrawAd = null;
        }
        if (null != ttDrawFeedAd) {
            ttDrawFeedAd = null;
        }
        if (null != ttExpressAd) {
            ttExpressAd.destroy();
        }
        if (null != ksDrawAd) {
            ksDrawAd = null;
        }
        // The holders are nulled before the animator below is cancelled, so the end callback that
        // the cancel triggers sees null and stops.
        viewHolder = null;
        gdtViewHolder = null;
        drawView = null;
        if (null != detailAnimator) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        // countDownTimer is static, so this also stops a countdown that another instance started.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    /**
     * For the express and KS sources the view comes from the SDK on each call. For TTDrawFeedAd
     * and GDT it is the view built in setInteractionListener, or null before that.
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(sourceName) && null != liquidDrawAd) {
            return liquidDrawAd.getView();
        } else if ("tt".equalsIgnoreCase(sourceName) && null != ttDrawFeedAd) {
            return drawView;
        } else if ("tt".equalsIgnoreCase(sourceName) && null != ttExpressAd) {
            return ttExpressAd.getExpressAdView();
        } else if ("ks".equalsIgnoreCase(sourceName) && null != ksDrawAd) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        } else if ("gdt".equalsIgnoreCase(sourceName) && null != gdtAd) {
            return drawView;
        }
        return null;
    }

    /**
     * Returns -1 when no adInfo is set.
     */
    @Override
    public int getProType() {
        if (null == adInfo) {
            return -1;
        }
        return adInfo.proType;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Reads the source field of adInfo and gives null without adInfo, while getSource() returns
     * the constructor's sourceName.
     */
    @Override
    public String source() {
        if (null == adInfo) {
            return null;
        }
        return adInfo.source;
    }

    @Override
    public String getSource() {
        return sourceName;
    }

    @Override
    public String getCpm() {
        if (null != adInfo) {
            return adInfo.cpm;
        }
        return "0";
    }

    /**
     * Age in whole seconds as a string: 65400 ms gives "65".
     */
    @Override
    public String getCacheTime() {
        long cacheTime = System.currentTimeMillis() - createTime;
        return cacheTime / 1000 + "";
    }

    /**
     * Only the GDT ad receives a resume call.
     */
    @Override
    public void resume() {
        if (gdtAd != null) {
            gdtAd.resume();
        }
    }

    @Override
    public String getWfSort() {
        if (null == adInfo) {
            return "";
        }
        return adInfo.wfSort;
    }

    @Override
    public void setCustomItemClickListener(UnionDrawVideoAd.CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }
}
