/*
 * Gives the tests one start-up path: init the SDK, hand it ADX settings, clear earlier reports,
 * then resume an activity. It also has helpers that build slots, list reported events in order and
 * poll the main looper while work on another thread finishes.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.adx.sdk.AdTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the SDK as an app does, with ADX settings handed over in place of the ADX server.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Inits the SDK on the test's application with these settings and resumes an activity.
     */
    public static Activity start(String settings) throws Exception {
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication());
        AdTool.getAdTool().getAdxManager().setSettings(settings);
        // Reports are cleared after init and the settings, so events() sees only what the test
        // itself causes from here on.
        AdTool.getAdTool().getAdxManager().getReports().clear();
        // setup() runs create, start and resume, so the activity tracker records this activity as
        // the current one.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static UnionAdSlot slot(String slotId, int scene) {
        UnionAdSlot slot = new UnionAdSlot();
        slot.setSlotId(slotId);
        slot.setScene(scene);
        return slot;
    }

    /**
     * The events reported to the ADX SDK, in order.
     */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (Map<String, String> report : AdTool.getAdTool().getAdxManager().getReports()) {
            // Takes only the "event" value of each report map and keeps report order.
            events.add(report.get("event"));
        }
        return events;
    }

    /**
     * Runs the main looper until done, for work that starts on another thread.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after five seconds without failing, and the test's own assertions then catch
        // the missing result.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // The short sleep gives the other thread time to post its result between looper runs.
            Thread.sleep(5);
        }
    }
}
