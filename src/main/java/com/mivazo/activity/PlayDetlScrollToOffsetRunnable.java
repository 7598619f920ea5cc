/*
 * Posted job that scrolls to activity.scrollOffset, read when the job runs rather than when it is
 * built.
 */
package com.mivazo.activity;

class PlayDetlScrollToOffsetRunnable implements Runnable {

    final PlayDetlOneActivity activity;

    PlayDetlScrollToOffsetRunnable(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, activity.scrollOffset);
    }
}
