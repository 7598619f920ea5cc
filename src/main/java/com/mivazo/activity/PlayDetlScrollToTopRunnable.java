/*
 * Posted job that resets the activity's scroll view to the very top, with both offsets at zero.
 */
package com.mivazo.activity;

class PlayDetlScrollToTopRunnable implements Runnable {

    final PlayDetlOneActivity activity;

    PlayDetlScrollToTopRunnable(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
