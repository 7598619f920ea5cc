/*
 * Input-bar listener that forwards typed text, emoji picks and voice-record touches to the
 * fragment's sending methods.
 */
package com.mivazo.ease.widget;

import android.view.MotionEvent;
import android.view.View;

import com.mivazo.ease.utils.EaseEmojicon;

class InputMenuListener implements EaseChatInputMenu.InputListener {
    final EaseChatFragment fragment;

    InputMenuListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendText(String content) {
        fragment.sendText(content);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Each touch hands the recorder a fresh VoiceRecorderListener, which sends the finished
        // clip as a voice message; the recorder's return value is passed straight back.
        return fragment.voiceRecorderView.handleTouch(v, ev, new VoiceRecorderListener(this));
    }

    @Override
    public void onEmojiSelected(EaseEmojicon emojicon) {
        fragment.sendExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
    }
}
