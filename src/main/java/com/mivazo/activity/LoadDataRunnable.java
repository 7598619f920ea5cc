/*
 * Reads the cached file named by cacheFileName and passes its text to parseCityJson, wrapped as a
 * Runnable so the work can be posted or run on another thread.
 */
package com.mivazo.activity;

class LoadDataRunnable implements Runnable {
    private final OneiromancyFragmentActivity activity;

    /*package*/ LoadDataRunnable(final OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.parseCityJson(activity.readFile(activity.cacheFileName));
    }
}
