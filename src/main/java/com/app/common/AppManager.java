package com.app.common;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities: screens add themselves when created and remove themselves when
 * destroyed, so the whole app can be closed at once on exit.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activities = new Stack<Activity>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity still open and empties the stack. */
    public synchronized void release() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
