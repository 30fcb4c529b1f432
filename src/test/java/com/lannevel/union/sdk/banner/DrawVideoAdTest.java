/*
 * Checks draw-video ads end to end. Each test preloads a slot's waterfall, in which a ks entry
 * misses before the network under test, and takes the kept ad from the manager. It then calls that
 * network's own listeners by hand. The tests assert what the app's listeners hear, what is
 * reported to ADX, how each scene fills the layout, and how countdowns and animations move on a
 * main-looper clock advanced in 10 ms steps. The release and destroy tests check that callbacks
 * stop reaching the app afterwards.
 */
package com.lannevel.union.sdk.banner;

import static android.os.Looper.getMainLooper;
import static com.lannevel.union.sdk.TestSupport.events;
import static com.lannevel.union.sdk.TestSupport.slot;
import static com.lannevel.union.sdk.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNetwork;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdNetwork;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.SspAdNetwork;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.manager.UnionAdManager;
import com.qq.e.ads.nativ.AppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.GdtAdNetwork;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.ServedAds;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdTest {
    /** What the app hears from a draw ad. */
    static final class Heard implements UnionDrawVideoAd.InteractionListener, UnionDrawVideoAd.VideoListener, UnionDrawVideoAd.CustomItemClickListener {
        /**
         * App-facing callbacks as short strings, in order. Progress updates are left out so the
         * order checks stay stable.
         */
        final List<String> heard = new ArrayList<>();
        /**
         * Set by onRenderSuccess rather than added to the list, so tests can compare the rendered
         * view and its size directly.
         */
        View rendered;
        float width;
        float height;

        public void onAdClick(View view, int type) {
            heard.add("click");
        }

        public void onAdShow(View view, int type) {
            heard.add("show");
        }

        public void onRenderSuccess(View view, float width, float height) {
            rendered = view;
            this.width = width;
            this.height = height;
        }

        public void onRenderFail(View view, String msg, int code) {
            heard.add("render fail " + code);
        }

        public void onVideoLoad() {
            heard.add("load");
        }

        public void onVideoAdStartPlay() {
            heard.add("start");
        }

        public void onVideoAdPaused() {
            heard.add("pause");
        }

        public void onVideoAdContinuePlay() {
            heard.add("continue");
        }

        public void onVideoAdComplete() {
            heard.add("complete");
        }

        public void onVideoError(int errorCode, int extraCode) {
            heard.add("error " + errorCode + ":" + extraCode);
        }

        public void onProgressUpdate(long current, long duration) {
        }

        public void onTitleClick(int type) {
            heard.add("title " + type);
        }

        public void onCancel() {
            heard.add("cancel");
        }

        public void onDownload() {
            heard.add("download");
        }
    }

    private final Heard heard = new Heard();
    private Activity activity;

    private static View creative() {
        return new View(RuntimeEnvironment.getApplication());
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Moves the clock in frame-sized steps, so that animations run frame by frame.
     */
    private static void idleFor(long ms) {
        // Runs ceil(ms/10) steps, so 2900 ms is 290 frames and a value such as 2905 rounds up to
        // 2910 ms.
        for (long step = 0; step < ms; step += 10) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Pauses, resumes and pauses again, and gives the play duration the last pause reported.
     */
    private static long durationAfterResume(Runnable pause, Runnable resume) {
        pause.run();
        resume.run();
        pause.run();
        // Reads "duration" from the last report, made after the second pause; parseLong throws if
        // that report lacks the field. Callers only check that the value is under 60000.
        List<Map<String, String>> reports = AdTool.getAdTool().getAdxManager().getReports();
        return Long.parseLong(reports.get(reports.size() - 1).get("duration"));
    }

    private static ServedAds network(String sdkName) {
        // Any name other than tt, ks or gdt, ssp included, is served through the SSP network.
        return sdkName.equals("tt") ? TTAdNetwork.ADS : sdkName.equals("ks") ? KsAdNetwork.ADS
                : sdkName.equals("gdt") ? GdtAdNetwork.ADS : SspAdNetwork.ADS;
    }

    /**
     * The app's way to a draw ad: the slot's waterfall (a ks entry that misses, then the network
     * given) is preloaded and the kept ad handed on, with the app's listeners set on it.
     */
    private UnionDrawVideoAd preload(String slotId, int scene, String sdkName, long validTime, Object networkAd) throws Exception {
        // The ks entry uses unit none, which nothing serves, so the load has to move on to pos 2.
        // That entry's unit is u plus the slot id, for example u201, with cpm 6.5 and the given
        // vt.
        activity = start("{'slots':{'" + slotId + "':{'wf':[{'id':'ks','si':'none','pos':1},"
                + "{'id':'" + sdkName + "','si':'u" + slotId + "','pos':2,'vt':" + validTime + ",'cpm':'6.5'}]}}}");
        network(sdkName).serve("u" + slotId, networkAd);
        UnionAdManager.getInstance().preloadDrawAdWf(slot(slotId, scene));
        // The main looper is idled once so posted load work finishes before getDrawAd reads the
        // kept ad.
        ShadowLooper.idleMainLooper();
        UnionDrawVideoAd ad = UnionAdManager.getInstance().getDrawAd(slotId);
        // The interaction listener is left to each test, which sets it before checking the render
        // results.
        ad.setVideoListener(heard);
        ad.setCustomItemClickListener(heard);
        return ad;
    }

    @Test
    public void ttFeedInScene1CountsDownConfirmsDownloadsAndPreloadsTheNextOnShow() throws Exception {
        // The fifth argument comes back as the title-click type, so 4 is heard as "title 4". The
        // last argument is the video length in seconds, so the countdown starts from 15.
        TTDrawFeedAd feed = new TTDrawFeedAd(creative(), "游戏", "简介", "下载", 4, 15);
        UnionDrawVideoAd ad = preload("201", 1, "tt", 0, feed);
        ad.setInteractionListener(heard);
        View view = ad.getDrawView();

        assertSame(view, heard.rendered);
        assertEquals("游戏", text(view, R.id.ad_title));
        // Scene 1 replaces the network's action text with the fixed download label and the
        // description with the reward text.
        assertEquals("立即下载", text(view, R.id.ad_action));
        assertEquals(activity.getString(R.string.ad_draw_reward_desc), text(view, R.id.tv_ad_desc));
        feed.videoAdListener.onVideoAdStartPlay(feed);
        idleFor(1000);
        // One second after play starts, the 15 s countdown shows 14s.
        assertEquals("14s", text(view, R.id.ad_video_time));

        // A title click reports type 4 and a click, then opens the download dialog, whose positive
        // button adds "download".
        view.findViewById(R.id.layoutTitle).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("start", "title 4", "click", "download"), heard.heard);

        // Two progress calls and two finish calls produce one download_start and one
        // download_finish report, so repeats are reported once.
        feed.downloadListener.onDownloadActive(10, 1, "a.apk", "游戏");
        feed.downloadListener.onDownloadActive(10, 5, "a.apk", "游戏");
        feed.downloadListener.onDownloadFinished(10, "a.apk", "游戏");
        feed.downloadListener.onDownloadFinished(10, "a.apk", "游戏");
        TTDrawFeedAd next = new TTDrawFeedAd(creative(), "下一个", "", "", 0, 15);
        // The next ad is served before the show because showing the current ad preloads the next
        // one from the same unit.
        TTAdNetwork.ADS.serve("u201", next);
        feed.interactionListener.onAdShow(feed);
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("click", "download_start", "download_finish", "show", "impression"), events());
        // The manager now holds the newly preloaded ad rather than the one just shown.
        assertEquals("下一个", UnionAdManager.getInstance().getDrawAd("201").getTitle());
    }

    @Test
    public void ttFeedScenes2And3ShowTheTitleAndScene3SlidesItsInfoBarInAfterTheShow() throws Exception {
        TTDrawFeedAd feed = new TTDrawFeedAd(creative(), "游戏", "简介", "查看", 0, 15);
        UnionDrawVideoAd ad = preload("202", 3, "tt", 0, feed);
        ad.setInteractionListener(heard);
        View view = ad.getDrawView();
        activity.setContentView(view);
        View infoBar = view.findViewById(R.id.adInfoContainer);

        // An action text other than a download gets the details label, and scenes 2 and 3 put the
        // title in the description view.
        assertEquals("查看详情", text(view, R.id.ad_action));
        assertEquals("游戏", text(view, R.id.tv_ad_desc));
        // Scene 3 hides the countdown and keeps the info bar gone until it slides in: it is still
        // gone 3000 ms after the show and visible by 3500.
        assertEquals(View.GONE, view.findViewById(R.id.ad_video_time).getVisibility());
        assertEquals(View.GONE, infoBar.getVisibility());
        feed.interactionListener.onAdShow(feed);
        idleFor(3000);
        assertEquals(View.GONE, infoBar.getVisibility());
        idleFor(500);
        assertEquals(View.VISIBLE, infoBar.getVisibility());

        TTDrawFeedAd feed2 = new TTDrawFeedAd(creative(), "游戏", "简介", "查看", 0, 15);
        UnionDrawVideoAd scene2 = preload("203", 2, "tt", 0, feed2);
        scene2.setInteractionListener(heard);
        // Scene 2 shows the info bar from the start, with no delayed reveal.
        assertEquals(View.VISIBLE, scene2.getDrawView().findViewById(R.id.adInfoContainer).getVisibility());
        assertEquals("游戏", text(scene2.getDrawView(), R.id.tv_ad_desc));
        feed2.videoAdListener.onVideoAdStartPlay(feed2);
        // Play-time reporting across a pause and resume stays bounded in scene 2 as well.
        assertTrue(durationAfterResume(() -> feed2.videoAdListener.onVideoAdPaused(feed2), () -> feed2.videoAdListener.onVideoAdContinuePlay(feed2)) < 60000);
    }

    @Test
    public void ttFeedInOtherScenesBuildsTheDefaultLayoutAndAnimatesItsDetailCard() throws Exception {
        // A 15.5 s video in scene 0, which builds the default layout with a detail card instead of
        // the compact one.
        TTDrawFeedAd feed = new TTDrawFeedAd(creative(), "应用", "简介", "查看详情", 0, 15.5);
        UnionDrawVideoAd ad = preload("204", 0, "tt", 0, feed);
        ad.setInteractionListener(heard);
        View view = ad.getDrawView();
        TextView desc = view.findViewById(R.id.tv_desc);
        View button = view.findViewById(R.id.btn_video_ad_action);
        View card = view.findViewById(R.id.rl_ad_detail_card);
        View details = view.findViewById(R.id.ll_ad_detail);

        assertEquals("应用", text(view, R.id.user_nick_name));
        // The description gets " ad" appended and holds exactly one ImageSpan.
        assertEquals("简介 ad", desc.getText().toString());
        assertEquals(1, ((Spanned) desc.getText()).getSpans(0, desc.length(), ImageSpan.class).length);
        // The progress bar's max is the duration in milliseconds: 15.5 s gives 15500.
        assertEquals(15500, ((ProgressBar) view.findViewById(R.id.pb_ad)).getMax());
        assertEquals("查看详情 >", text(view, R.id.btn_video_ad_action));
        // Pausing the choreographer makes animation frames follow the looper clock that idleFor
        // advances.
        ShadowChoreographer.setPaused(true);
        ad.render();
        // Timeline after render: the action button appears between 2900 and 3000 ms and is
        // selected by 5000 ms. By 9000 ms the details have moved to -1000 and the card has come in
        // to 0.
        idleFor(2900);
        assertEquals(View.GONE, button.getVisibility());
        idleFor(100);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(button.isSelected());
        idleFor(2000);
        assertTrue(button.isSelected());
        assertEquals(View.GONE, card.getVisibility());
        idleFor(4000);
        assertEquals(-1000f, details.getTranslationX(), 0);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(0f, card.getTranslationX(), 0);

        // Close reverses the slide: within a second the card leaves to -1000 and the details
        // return to 0.
        view.findViewById(R.id.iv_close).performClick();
        idleFor(1000);
        assertEquals(-1000f, card.getTranslationX(), 0);
        assertEquals(0f, details.getTranslationX(), 0);
        feed.videoAdListener.onVideoAdStartPlay(feed);
        assertTrue(durationAfterResume(() -> feed.videoAdListener.onVideoAdPaused(feed), () -> feed.videoAdListener.onVideoAdContinuePlay(feed)) < 60000);
    }

    @Test
    public void ttExpressRendersThroughTheNetworkAndForwardsItsCallbacks() throws Exception {
        // Express ads render through the network, so both the rendered view and the draw view are
        // the network's express view.
        TTNativeExpressAd express = new TTNativeExpressAd(creative(), 4);
        UnionDrawVideoAd ad = preload("205", 0, "tt", 0, express);
        ad.setInteractionListener(heard);

        assertSame(express.getExpressAdView(), heard.rendered);
        assertSame(express.getExpressAdView(), ad.getDrawView());
        // Preloading sets a download listener on the network ad.
        assertNotNull(express.downloadListener);
        express.expressInteractionListener.onRenderFail(null, "bad", 3);
        express.videoAdListener.onVideoError(1, 2);
        // Both failures reach the app in order, but only one "error" report is made.
        assertEquals(Arrays.asList("render fail 3", "error 1:2"), heard.heard);
        assertEquals(Collections.singletonList("error"), events());
        express.videoAdListener.onVideoAdStartPlay();
        assertTrue(durationAfterResume(express.videoAdListener::onVideoAdPaused, express.videoAdListener::onVideoAdContinuePlay) < 60000);
    }

    @Test
    public void ksRendersAtOnceAndForwardsAndTracksItsEvents() throws Exception {
        KsDrawAd ks = new KsDrawAd(creative(), 15000);
        UnionDrawVideoAd ad = preload("206", 0, "ks", 0, ks);
        ad.setInteractionListener(heard);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        assertSame(ks.getDrawView(activity), heard.rendered);
        // Rendering happens during preload. It is sized with the screen width in dp and the height
        // in pixels, the same values UIUtils returns.
        assertEquals(metrics.widthPixels / metrics.density, heard.width, 0.01);
        assertEquals(metrics.heightPixels, heard.height, 0.01);
        ks.interactionListener.onAdClicked();
        ks.interactionListener.onVideoPlayStart();
        ks.interactionListener.onVideoPlayEnd();
        ks.interactionListener.onVideoPlayError();
        // The play error reaches the app with both codes set to 403. Play start is heard by the
        // app but not reported.
        assertEquals(Arrays.asList("click", "start", "complete", "error 403:403"), heard.heard);
        assertEquals(Arrays.asList("click", "video_complete", "error"), events());
    }

    @Test
    public void countdownsResumeFromWhatIsLeft() throws Exception {
        // A scene 1 gdt ad with a 15000 ms video.
        NativeUnifiedADData gdt = new NativeUnifiedADData("标题", null, null, false, 2, 15000);
        UnionDrawVideoAd gdtAd = preload("207", 1, "gdt", 0, gdt);
        gdtAd.setInteractionListener(heard);
        View view = gdtAd.getDrawView();
        gdt.mediaListener.onVideoStart();
        idleFor(3000);
        gdt.mediaListener.onVideoPause();
        idleFor(5000);
        // Five paused seconds leave the label where the pause left it, at 12s.
        assertEquals("12s", text(view, R.id.ad_video_time));
        gdt.mediaListener.onVideoResume();
        idleFor(1000);
        // One played second after the resume the label shows 10s. The count goes on from what was
        // left, not from the full length.
        assertEquals("10s", text(view, R.id.ad_video_time));
        assertTrue(durationAfterResume(gdt.mediaListener::onVideoPause, gdt.mediaListener::onVideoResume) < 60000);

        KsDrawAd ks = new KsDrawAd(creative(), 15000);
        DrawVideoAdImpl ksAd = (DrawVideoAdImpl) preload("208", 1, "ks", 0, ks);
        ksAd.setInteractionListener(heard);
        ks.interactionListener.onVideoPlayStart();
        idleFor(2000);
        ks.interactionListener.onVideoPlayPause();
        idleFor(5000);
        // The ks ad's remainingTime field shows the same thing: 12000 ms at the pause, unchanged
        // while paused, and 10000 one played second after the resume.
        assertEquals(12000, ksAd.remainingTime);
        ks.interactionListener.onVideoPlayResume();
        idleFor(1000);
        assertEquals(10000, ksAd.remainingTime);
        assertTrue(durationAfterResume(ks.interactionListener::onVideoPlayPause, ks.interactionListener::onVideoPlayResume) < 60000);
    }

    @Test
    public void gdtInScene0ShowsItsDetailCardWithTheAppName() throws Exception {
        // Built with the flag true and no app info, so the card's name comes from the ad info's
        // appName set below.
        NativeUnifiedADData gdt = new NativeUnifiedADData("标题", null, null, true, 2, 15000);
        UnionDrawVideoAd ad = preload("209", 0, "gdt", 0, gdt);
        ad.getAdInfo().appName = "备用名";
        ad.setInteractionListener(heard);
        View view = ad.getDrawView();
        View card = view.findViewById(R.id.rl_ad_detail_card);

        // In scene 0, gdt hides the compact info bar and shows the detail card at once with the
        // download label.
        assertEquals(View.GONE, view.findViewById(R.id.adInfoContainer).getVisibility());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("备用名", text(view, R.id.tv_app_name));
        assertEquals("立即下载", text(view, R.id.tv_video_ad_action));
        view.findViewById(R.id.tv_video_ad_action).performClick();
        // The action click is heard as a click. Closing the card hides it and adds nothing to what
        // the app hears.
        view.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(Collections.singletonList("click"), heard.heard);

        // When app info is present, the card shows the name it carries.
        UnionDrawVideoAd named = preload("210", 0, "gdt", 0, new NativeUnifiedADData("标题", null, new AppMiitInfo("应用名"), true, 2, 15000));
        named.setInteractionListener(heard);
        assertEquals("应用名", text(named.getDrawView(), R.id.tv_app_name));
    }

    @Test
    public void gdtAppAdOpensTheDialogFromItsTitleAndForwardsItsEvents() throws Exception {
        // The title-click type 2 comes back as "title 2".
        NativeUnifiedADData gdt = new NativeUnifiedADData("标题", null, new AppMiitInfo("应用"), true, 2, 15000);
        UnionDrawVideoAd ad = preload("211", 1, "gdt", 0, gdt);
        ad.setInteractionListener(heard);
        View view = ad.getDrawView();

        assertEquals(activity.getString(R.string.ad_draw_reward_desc), text(view, R.id.tv_ad_desc));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_video_time).getVisibility());
        view.findViewById(R.id.layoutTitle).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button reports a cancel and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        gdt.eventListener.onADExposed();
        gdt.mediaListener.onVideoLoaded(15000);
        gdt.mediaListener.onVideoCompleted();
        gdt.mediaListener.onVideoError(new AdError(7, "broken"));
        gdt.eventListener.onADError(new AdError(8, "bad"));

        // Traced mapping: exposure is heard as show, load as load, completion as complete, video
        // error 7 as "error 7:7" and ad error 8 as "render fail 8".
        assertEquals(Arrays.asList("title 2", "cancel", "show", "load", "complete", "error 7:7", "render fail 8"), heard.heard);
        // Exposure is reported as show plus impression. Loading is not reported.
        assertEquals(Arrays.asList("show", "impression", "video_complete", "error"), events());
        // Completion sets the countdown label to 0s.
        assertEquals("0s", text(view, R.id.ad_video_time));
    }

    @Test
    public void gdtStatusChangesSetTheActionLabels() throws Exception {
        NativeUnifiedADData gdt = new NativeUnifiedADData("标题", null, null, true, 2, 15000);
        UnionDrawVideoAd ad = preload("212", 2, "gdt", 0, gdt);
        ad.setInteractionListener(heard);
        View view = ad.getDrawView();
        // Each status is paired with the label at the same index. The progress of 30 feeds the
        // third label, which carries 30%.
        int[] statuses = {0, 1, 4, 8, 16, 32, 64};
        String[] labels = {"立即下载", "立即打开", "下载30%", "安装", "下载失败，重新下载", "立即下载", "查看详情"};

        gdt.progress = 30;
        for (int i = 0; i < statuses.length; i++) {
            gdt.appStatus = statuses[i];
            gdt.eventListener.onADStatusChanged();
            assertEquals(labels[i], text(view, R.id.ad_action));
            // Both the compact action view and the card's action view are updated on every change.
            assertEquals(labels[i], text(view, R.id.tv_video_ad_action));
        }
    }

    @Test
    public void adxForwardsItsRenderAndStartsItsVideoOnRender() throws Exception {
        // The id, title and 12.5 s duration come back unchanged through the getters below.
        LiquidDrawVideoAd liquid = new LiquidDrawVideoAd("adx-1", "标题", 12.5, creative());
        UnionDrawVideoAd ad = preload("213", 0, "ssp", 0, liquid);
        ad.setInteractionListener(heard);

        assertSame(liquid.getView(), heard.rendered);
        assertSame(liquid.getView(), ad.getDrawView());
        ad.render();
        // render posts the start of play rather than starting it, so playing turns true only after
        // the looper runs.
        assertFalse(liquid.playing);
        ShadowLooper.idleMainLooper();
        assertTrue(liquid.playing);
        assertEquals("adx-1", ad.getId());
        assertEquals("标题", ad.getTitle());
        assertEquals(12.5, ad.getVideoDuration(), 0);
        // getSource gives adx while source() gives the waterfall id ssp.
        assertEquals("adx", ad.getSource());
        assertEquals("ssp", ad.source());
    }

    @Test
    public void detailsComeFromTheWaterfallEntryAndTheAd() throws Exception {
        // Built with the flag true, which getProType reports as 1. The same flag set to false
        // gives 0 below.
        NativeUnifiedADData gdt = new NativeUnifiedADData("标题", null, null, true, 2, 15000);
        UnionDrawVideoAd ad = preload("214", 2, "gdt", 0, gdt);

        assertTrue(ad.isValid());
        // The vt of 0 from preload gives a cache time of "0" and leaves the ad valid.
        assertEquals("0", ad.getCacheTime());
        assertEquals("标题", ad.getTitle());
        assertEquals(15.0, ad.getVideoDuration(), 0);
        // The cpm and wf sort come from the waterfall entry: 6.5 and pos 2.
        assertEquals("6.5", ad.getCpm());
        assertEquals("2", ad.getWfSort());
        assertEquals(1, ad.getProType());
        assertEquals("gdt", ad.getSource());
        assertFalse(ad.getId().isEmpty());
        // A vt of 1 makes the ad expire within the 5 ms sleep, which shows the valid time is
        // counted in milliseconds.
        UnionDrawVideoAd shortLived = preload("215", 2, "gdt", 1, new NativeUnifiedADData("标题", null, null, false, 2, 15000));
        Thread.sleep(5);
        assertFalse(shortLived.isValid());
        assertEquals(0, shortLived.getProType());
    }

    @Test
    public void releaseStopsTheCallbacksAndDestroyFreesTheNetworkAd() throws Exception {
        TTDrawFeedAd feed = new TTDrawFeedAd(creative(), "游戏", "简介", "下载", 0, 15);
        UnionDrawVideoAd ad = preload("216", 1, "tt", 0, feed);
        ad.setInteractionListener(heard);
        feed.videoAdListener.onVideoAdStartPlay(feed);
        TTFeedAd.VideoAdListener kept = feed.videoAdListener;

        // destroy clears the video listener set on the network ad.
        ad.destroy();
        assertNull(feed.videoAdListener);
        ad.release();
        // Called through the listener kept from before destroy. After release nothing reaches the
        // app, and countDownTimer, a static field shared by all ads, is null.
        kept.onVideoAdComplete(feed);
        assertNull(DrawVideoAdImpl.countDownTimer);
        // release also drops the draw view.
        assertNull(ad.getDrawView());
        assertEquals(Collections.singletonList("start"), heard.heard);

        NativeUnifiedADData gdt = new NativeUnifiedADData("标题", null, null, false, 2, 15000);
        UnionDrawVideoAd gdtAd = preload("217", 1, "gdt", 0, gdt);
        gdtAd.setInteractionListener(heard);
        gdtAd.release();
        // A gdt completion after release must run without throwing.
        gdt.mediaListener.onVideoCompleted();

        UnionDrawVideoAd animated = preload("218", 0, "tt", 0, new TTDrawFeedAd(creative(), "应用", "简介", "查看", 0, 15));
        animated.setInteractionListener(heard);
        ShadowChoreographer.setPaused(true);
        // Closing and releasing while the card animation may still be running, then moving the
        // clock on, must not throw.
        animated.render();
        idleFor(2000);
        animated.getDrawView().findViewById(R.id.iv_close).performClick();
        animated.release();
        idleFor(2000);
    }
}
