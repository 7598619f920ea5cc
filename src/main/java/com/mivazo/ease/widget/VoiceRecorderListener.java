/*
 * Recorder callback that sends each finished recording as a voice message, passing its file path
 * and length straight to the fragment.
 */
package com.mivazo.ease.widget;

class VoiceRecorderListener implements EaseVoiceRecorderView.RecordFinishListener {
    final InputMenuListener listener;

    VoiceRecorderListener(InputMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecordFinished(String path, int length) {
        listener.fragment.sendVoiceMessage(path, length);
    }
}
