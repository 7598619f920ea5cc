/*
 * Runnable posted by BecomeVipInfoCallback. It reaches the activity through the callback's field
 * and scrolls the VIP scroll view back to its top-left corner.
 */
package com.mivazo.activity;

class BecomeVipScrollToTopRunnable implements Runnable {
    final BecomeVipInfoCallback owner;

    BecomeVipScrollToTopRunnable(BecomeVipInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.scrollView.scrollTo(0, 0);
    }
}
