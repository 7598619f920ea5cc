/*
 * Forwards a camera autofocus result to the Handler given to setHandler, as a delayed message
 * carrying the success flag. Each registration serves one callback, because the handler is cleared
 * after sending; a callback with no registered handler is only logged.
 */
package com.mivazo.zx.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Autofocus callbacks arrive here, and are dispatched to the Handler which requested them.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusCallback.class.getSimpleName();

    /**
     * The message is held back by 1.5 seconds before it reaches the handler.
     */
    private static final long FOCUS_DELAY_MS = 1500L;

    private Handler handler;
    private int messageId;

    void setHandler(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            // messageId becomes msg.what, and the success flag is boxed into msg.obj.
            Message message = handler.obtainMessage(messageId, success);
            handler.sendMessageDelayed(message, FOCUS_DELAY_MS);
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }

}
