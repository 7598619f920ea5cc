/*
 * Posted job that scrolls so the header layout's top edge, read at run time, sits at the top.
 */
package com.mivazo.activity;

class PlayDetlScrollRunnable implements Runnable {

    final PlayDetlOneActivity activity;

    PlayDetlScrollRunnable(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, activity.headerLayout.getTop());
    }
}
