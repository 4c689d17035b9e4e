package com.garlanix.xmai_fast_lib.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the activities that are alive, in the order they were created.
 */
public class XAppManager {
    /**
     * Static, so activities stay here until removeActivity or finishActivity takes them out.
     */
    private static Stack<Activity> activityStack;
    private static XAppManager instance;

    private XAppManager() {
    }

    public static synchronized XAppManager getInstance() {
        if (instance == null) {
            instance = new XAppManager();
        }
        return instance;
    }

    /**
     * Null until the first activity is added.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // No duplicate check: adding twice keeps two entries, and removeActivity takes out one.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * Finishes and removes every kept activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            // Exact class only; subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                // Removed through the iterator so the loop can go on. The later onDestroy calls
                // removeActivity, which then finds nothing.
                it.remove();
                activity.finish();
            }
        }
    }
}
