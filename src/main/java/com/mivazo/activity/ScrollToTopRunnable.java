/*
 * Scrolls OtherHeadActivity's scrollView back to the top. It is posted to the view so it runs
 * after the current update finishes.
 */
package com.mivazo.activity;

class ScrollToTopRunnable implements Runnable {
    final OtherHeadHomeListCallback parent;

    ScrollToTopRunnable(OtherHeadHomeListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.scrollView.scrollTo(0,0);
    }
}
