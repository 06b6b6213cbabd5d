/*
 * Process-wide singleton list of activities in creation order, so the last element is the newest
 * screen. The finish methods loop over a copy, so removals made by BaseApp's destroy callback
 * never change the list being iterated.
 */
package com.quarero.app.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first (BaseApp adds and removes them).
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // Null when no activity is open.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            // finish only asks the activity to close; it leaves the list when it is destroyed.
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: every open instance of cls is finished, but subclasses are not.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /** Finishes every activity but the current one. */
    public void finishOtherAllActivity() {
        Activity current = currentActivity();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }
}
