/*
 * Runs on the thread kept in activity.loadThread. It waits three seconds, then posts message 2.
 * This gives the guide request, started after one second, time to reach ADActivity before
 * StartMessageHandler opens the main screen.
 */
package com.mivazo.activity;

class StartSplashDelayTask implements Runnable {
    final StartVersionCheckCallback parent;

    StartSplashDelayTask(StartVersionCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            parent.activity.handler.sendEmptyMessage(2);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }
}
