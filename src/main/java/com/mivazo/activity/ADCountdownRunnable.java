/*
 * Background countdown: once a second it posts message 1 to the activity's messageHandler while
 * showSeconds stays above 1, then posts message 2. showSeconds is only read here.
 */
package com.mivazo.activity;

class ADCountdownRunnable implements Runnable {

    final ADActivity activity;

    ADCountdownRunnable(ADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (activity.showSeconds > 1) {
                Thread.sleep(1000);
                activity.messageHandler.sendEmptyMessage(1);
            }
            activity.messageHandler.sendEmptyMessage(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
