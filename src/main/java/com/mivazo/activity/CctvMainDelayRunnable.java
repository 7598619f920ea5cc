/*
 * Waits five seconds on its own thread and then clears CctvMainActivity's backPressedOnce flag; if
 * the sleep is interrupted, the flag stays set.
 */
package com.mivazo.activity;

class CctvMainDelayRunnable implements Runnable {
    final CctvMainActivity activity;

    CctvMainDelayRunnable(CctvMainActivity cctvMainActivity) {
        activity = cctvMainActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            activity.backPressedOnce = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
