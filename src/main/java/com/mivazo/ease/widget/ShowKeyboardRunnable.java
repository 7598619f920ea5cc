/*
 * Puts the input bar into text mode by showing the bar and the text input and hiding the voice
 * input.
 */
package com.mivazo.ease.widget;

import android.view.View;

class ShowKeyboardRunnable implements Runnable {
    final EaseChatInputMenu menu;

    ShowKeyboardRunnable(EaseChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.inputBar.setVisibility(View.VISIBLE);
        menu.textInput.setVisibility(View.VISIBLE);
        
        menu.voiceInput.setVisibility(View.GONE);
    }
}
