/*
 * Keeps a weak handle on the last resumed activity in one shared instance. Code that holds no
 * activity, such as the download dialog, can then find a window to build on. Of all the lifecycle
 * callbacks, only the resume callback does any work.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities (AdUnionTool.init registers it) and keeps the one last resumed.
 */
public final class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {
    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();

    /**
     * The reference is weak so a finished activity can still be collected. It starts empty, so
     * getCurrentActivity returns null until the first resume.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only a resume replaces the handle, because pause, stop and destroy leave it alone. A
        // paused or destroyed activity is therefore still returned until another one resumes or it
        // is collected.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
