/*
 * Forwards the primary input bar's events to the enclosing EaseChatInputMenu. Sending text and
 * touches on the edit box go to the menu's listener when one is set, and the emoji, voice, extend
 * and text toggles switch the menu's panels.
 */
package com.mivazo.ease.widget;

import android.view.MotionEvent;
import android.view.View;

class ChatInputMenuListener implements EaseChatPrimaryMenuBase.PrimaryMenuListener {
    final EaseChatInputMenu menu;

    ChatInputMenuListener(EaseChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onSend(String text) {
        if(menu.listener != null) {
            menu.listener.onSendText(text);
        }
    }

    /**
     * The emoji button shows or hides the emoji panel; the text toggle hides the panels.
     */
    @Override
    public void onEmojiconToggle() {
        menu.toggleEmojicon();
    }
    
    @Override
    public void onVoiceToggle() {
        menu.showVoice();
    }
    
    @Override
    public void onExtendToggle() {
        menu.showExtendMenu();
    }

    @Override
    public void onTextToggle() {
        menu.hideExtendMenu();
    }

    @Override
    public boolean onEditTouch(View v, MotionEvent event) {
        if(menu.listener != null) {
            return menu.listener.onTouch(v, event);
        }
        // Without a listener the touch is not consumed, so the edit box keeps its default
        // handling.
        return false;
    }
}
