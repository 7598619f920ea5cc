/*
 * Swaps the mic image to recordFrames[msg.what] for each message, so what must index the fourteen
 * frames, 0 to 13.
 */
package com.mivazo.ease.widget;

import android.os.Handler;
import android.os.Message;

class RecordFrameHandler extends Handler {
    final EaseVoiceRecorderView view;

    RecordFrameHandler(EaseVoiceRecorderView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.micImage.setImageDrawable(view.recordFrames[msg.what]);
    }
}
