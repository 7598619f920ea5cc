/*
 * Puts the input bar into voice mode by showing the bar and the voice input and hiding the text
 * input.
 */
package com.mivazo.ease.widget;

import android.view.View;

class ShowVoiceRunnable implements Runnable {
    final EaseChatInputMenu menu;

    ShowVoiceRunnable(EaseChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.inputBar.setVisibility(View.VISIBLE);
        menu.textInput.setVisibility(View.GONE);
        menu.voiceInput.setVisibility(View.VISIBLE);
    }
}
