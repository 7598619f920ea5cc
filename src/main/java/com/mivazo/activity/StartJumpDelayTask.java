/*
 * Runs on a background thread. After a two-second wait, it decides whether to post message 2,
 * which lets StartMessageHandler open the next screen.
 */
package com.mivazo.activity;

class StartJumpDelayTask implements Runnable {
    final StartActivity activity;

    StartJumpDelayTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            // When pendingData is "1", the message is posted only if isReady is false. If isReady
            // is true, nothing is posted and the start screen stays. Any other pendingData value,
            // including empty, always posts the message.
            if (!activity.pendingData.equals("") && activity.pendingData.equals("1")) {
                if (!activity.isReady) {
                    activity.handler.sendEmptyMessage(2);
                }
            } else {
                activity.handler.sendEmptyMessage(2);
            }

        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }
}
