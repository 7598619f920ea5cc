/*
 * Runs on its own thread. It waits one second, then asks the activity's data request for guide
 * content that fits the screen size. The response goes to StartGuideCallback, which the version
 * check attaches first.
 */
package com.mivazo.activity;

class StartGuideDelayTask implements Runnable {
    final StartVersionCheckCallback parent;

    StartGuideDelayTask(StartVersionCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            // If the thread is interrupted during the sleep, the request is never sent.
            Thread.sleep(1000);
            parent.activity.dataRequest.loadByScreenSize(parent.activity.screenWidth, parent.activity.screenHeight);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }
}
