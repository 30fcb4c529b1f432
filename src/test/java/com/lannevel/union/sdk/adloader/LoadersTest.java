/*
 * Drives each ad loader against network units that are either served or left empty, all configured
 * through ADX settings. Each test checks what reaches the caller: the filled view or ad, error
 * codes, slot fields copied from the winning waterfall entry and whether the loader has run out.
 * Banner waterfall work starts off the main thread, so those tests poll with await. The other
 * tests idle the main looper directly.
 */
package com.lannevel.union.sdk.adloader;

import static com.lannevel.union.sdk.TestSupport.await;
import static com.lannevel.union.sdk.TestSupport.slot;
import static com.lannevel.union.sdk.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNetwork;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.SspAdNetwork;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.rewardvideo.RewardVideoCallback;
import com.qq.e.comm.GdtAdNetwork;
import com.smb.sdk.SmbAdNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    /** What a caller hears, from any of the loaders. */
    static final class Heard implements UnionBannerAd.UnionBannerAdListener, UnionInteractionAd.UnionInteractionAdListener,
            UnionSplashAd.UnionSplashAdListener, UnionRewardVideoAd.UnionRewardVideoLoadListener, UnionRewardVideoAd.UnionRewardVideoAdListener {
        /**
         * Holds the last thing loaded: the view for banner and splash, the ad object for
         * interaction and reward video.
         */
        Object ad;
        /**
         * Every error code in arrival order, so tests can prove there was one error in total
         * rather than one per miss.
         */
        final List<Integer> errors = new ArrayList<>();

        public void onLoad(UnionBannerAd ad) {
            this.ad = ad.getBannerView();
        }

        public void onLoad(UnionInteractionAd ad) {
            this.ad = ad;
        }

        public void onLoad(UnionSplashAd ad) {
            this.ad = ad.getSplashView();
        }

        public void onLoad(UnionRewardVideoAd ad) {
            this.ad = ad;
        }

        public void onError(int code, String msg) {
            errors.add(code);
        }
    }

    private final Heard heard = new Heard();

    private static View creative() {
        return new View(RuntimeEnvironment.getApplication());
    }

    @Test
    public void bannerWaterfallMovesPastAMissToTheFirstFill() throws Exception {
        // The gdt entry's unit g101 has nothing served, so it misses. The tt entry at pos 2 then
        // fills, carrying vt 60000 and cpm 8.5.
        start("{'slots':{'101':{'wf':[{'id':'gdt','si':'g101','pos':1},{'id':'tt','si':'t101','pos':2,'vt':60000,'cpm':'8.5'}]}}}");
        View banner = creative();
        TTAdNetwork.ADS.serve("t101", banner);
        UnionAdSlot slot = slot("101", 0);
        BannerWaterfallLoader loader = new BannerWaterfallLoader(slot, AdTool.getAdTool().getAdxManager().getWaterfall("101"), heard);

        loader.loadAd("");
        await(() -> heard.ad != null);

        assertSame(banner, heard.ad);
        // The slot takes the filling entry's pos as wf_sort, its cpm as given and its vt as
        // valid_time, which gives "2", "8.5" and 60000.
        assertEquals("2", slot.getWf_sort());
        assertEquals("8.5", slot.getCpm());
        assertEquals(60000, slot.getValid_time());
        assertTrue(heard.errors.isEmpty());
    }

    @Test
    public void bannerWaterfallReportsTheErrorOnceNoEntryIsLeft() throws Exception {
        start("{'slots':{'102':{'wf':[{'id':'gdt','si':'g102','pos':1},{'id':'tt','si':'t102','pos':2}]}}}");
        BannerWaterfallLoader loader = new BannerWaterfallLoader(slot("102", 0), AdTool.getAdTool().getAdxManager().getWaterfall("102"), heard);

        loader.loadAd("");
        await(() -> !heard.errors.isEmpty());
        // Waits and idles again, so a second error would be counted if one had been posted.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();

        assertEquals(1, heard.errors.size());
        assertNull(heard.ad);
    }

    @Test
    public void bannerLoaderLoadsOnceGdtAfterTtAndReportsAMiss() throws Exception {
        // A units map without a waterfall, mapping each network name to its unit id.
        start("{'slots':{'103':{'units':{'gdt':'g103','tt':'t103'}}}}");
        View banner = creative();
        GdtAdNetwork.ADS.serve("g103", banner);
        BannerAdLoader loader = new BannerAdLoader(slot("103", 0), heard);

        // Passing "tt" sends the load to gdt, whose unit g103 is served, and leaves the loader
        // nothing else to try.
        loader.loadAd("tt");
        ShadowLooper.idleMainLooper();
        assertSame(banner, heard.ad);
        assertTrue(loader.isExhausted());

        Heard missed = new Heard();
        // Passing "gdt" leaves tt, whose unit t103 has nothing served, so that loader gives
        // exactly one error.
        new BannerAdLoader(slot("103", 0), missed).loadAd("gdt");
        ShadowLooper.idleMainLooper();
        assertEquals(1, missed.errors.size());
    }

    @Test
    public void interactionLoaderLoadsTheNamedNetworkAndShowsOverTheActivity() throws Exception {
        Activity activity = start("{'app_ids':{'ssp':'a1'},'slots':{'104':{'units':{'ssp':'s104'}}}}");
        View creative = creative();
        SspAdNetwork.ADS.serve("s104", creative);

        // The __sdk__ssp name picks the ssp unit s104, and the ssp app id comes from app_ids.
        new InteractionAdLoader(slot("104", 0), heard).requestAd("__sdk__ssp", "");
        ShadowLooper.idleMainLooper();
        ((UnionInteractionAd) heard.ad).show(activity);

        // Showing attaches the creative under the activity's window, so the creative's root view
        // is the decor view.
        assertSame(activity.getWindow().getDecorView(), creative.getRootView());
    }

    @Test
    public void rewardVideoSkipsTheNetworkThatJustFailedButNotAfterAnSdkFailure() throws Exception {
        // fs_backup lists the networks to try in order, and the _fs unit keys give each network's
        // unit id.
        Activity activity = start("{'slots':{'105':{'units':{'gdt_fs':'g105','tt_fs':'t105'},'fs_backup':['__sdk__gdt','__sdk__tt']}}}");
        View gdtAd = creative();
        View ttAd = creative();
        GdtAdNetwork.ADS.serve("g105", gdtAd);
        TTAdNetwork.ADS.serve("t105", ttAd);
        RewardVideoCallback callback = new RewardVideoCallback();
        callback.loadListener = heard;
        callback.adListener = heard;

        // Loading with "gdt" skips gdt, so tt's ad is the one shown, and the shared callback
        // records "gdt" as lastSdk.
        new RewardVideoLoader(slot("105", 0), callback, "105").loadAd("gdt");
        ShadowLooper.idleMainLooper();
        ((UnionRewardVideoAd) heard.ad).show(activity);
        assertSame(activity.getWindow().getDecorView(), ttAd.getRootView());
        assertEquals("gdt", callback.lastSdk);

        // After onSdkFailed("gdt") on a new loader with the same callback, gdt is tried again and
        // its ad is the one shown.
        new RewardVideoLoader(slot("105", 0), callback, "105").onSdkFailed("gdt");
        ShadowLooper.idleMainLooper();
        ((UnionRewardVideoAd) heard.ad).show(activity);
        assertSame(activity.getWindow().getDecorView(), gdtAd.getRootView());
        assertTrue(heard.errors.isEmpty());
    }

    @Test
    public void rewardVideoReportsOneErrorOnceEveryBackupFailed() throws Exception {
        start("{'slots':{'106':{'units':{'ks_fs':'k106','gdt_fs':'g106','ssp_fs':'s106'},'fs_backup':['__sdk__ks','__sdk__gdt','__sdk__ssp']}}}");
        RewardVideoCallback callback = new RewardVideoCallback();
        callback.loadListener = heard;
        callback.adListener = heard;

        new RewardVideoLoader(slot("106", 0), callback, "106").loadAd("");
        // The looper is idled repeatedly so each backup's miss can lead on to the next one before
        // the single error is counted.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, heard.errors.size());
        assertNull(heard.ad);
    }

    @Test
    public void splashWaterfallLoadsEachEntryWithItsNetworkAndMovesOnAfterAMiss() throws Exception {
        // The ks entry's unit k107 has nothing served, so it misses, and smb's unit m107 fills
        // after it; both networks get their app ids from app_ids.
        start("{'app_ids':{'ks':'k','smb':'m'},'slots':{'107':{'wf':[{'id':'ks','si':'k107','pos':1},{'id':'smb','si':'m107','pos':2}]}}}");
        View splash = creative();
        SmbAdNetwork.ADS.serve("m107", splash);
        SplashAdLoader loader = new SplashAdLoader(slot("107", 0), AdTool.getAdTool().getAdxManager().getWaterfall("107"), heard, 3000);

        loader.loadAd("");
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper();
        }

        assertSame(splash, heard.ad);
        // Filling on the last entry leaves the loader exhausted.
        assertTrue(loader.isExhausted());
    }
}
