/*
 * Wraps a ClickCallback so that it accepts at most one click per two-second window. An accepted
 * click clears the flag, runs the callback on the clicking thread, then starts a background thread
 * that sleeps 2000 ms and sets the flag again; clicks that arrive in the meantime are dropped.
 */
package com.mivazo.util;

import android.view.View;

public class ClickDebounceListener implements View.OnClickListener {
    /**
     * Volatile because the reset thread writes it while the click thread reads it.
     */
    private volatile boolean clickEnabled = true;
    private final ClickCallback callback;

    public interface ClickCallback {
        void onAccepted();
    }

    // re-enables clicks after two seconds
    private class ResetThread extends Thread {

        @Override
        public void run() {
            try {
                Thread.sleep(2000);
                clickEnabled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ClickDebounceListener(ClickCallback clickCallback) {
        callback = clickCallback;
    }

    private synchronized void disableClicks() {
        clickEnabled = false;
    }

    @Override
    public void onClick(View v) {
        if (clickEnabled) {
            disableClicks();
            if (callback != null) {
                callback.onAccepted();
            }
            new ResetThread().start();
        }
    }
}
