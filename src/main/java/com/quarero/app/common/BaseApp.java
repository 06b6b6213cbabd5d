/*
 * Keeps a static handle to the running Application and records each activity's creation and
 * destruction in AppManager. Utilities such as ToastUtils can then reach a Context, and AppManager
 * can find or finish open screens. The handle is set in onCreate, so it is null until the
 * application has been created.
 */
package com.quarero.app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quarero.app.common.utils.AppManager;

/**
 * The application base: keeps the instance that utilities use as their Context, and keeps
 * AppManager's list of open activities.
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered, so the instance is already there for the first
        // activity.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Adding on creation keeps the list in creation order, with the newest screen at
                // the end, which currentActivity relies on.
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
                // Removal happens only here, so paused or stopped activities stay in the list.
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }
}
