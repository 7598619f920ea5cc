/*
 * Clears AboutMineActivity's exitPending flag five seconds after run starts, blocking its thread
 * meanwhile; if the sleep is interrupted, the flag stays set.
 */
package com.mivazo.activity;

class ResetFlagRunnable implements Runnable {

    final AboutMineActivity activity;

    ResetFlagRunnable(AboutMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            activity.exitPending = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
