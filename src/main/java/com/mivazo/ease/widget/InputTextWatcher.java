/*
 * Switches the input bar between the extend button and the send button as the text changes. Any
 * text shows send and hides extend, and an empty box does the reverse. Only onTextChanged acts;
 * the other two callbacks are empty.
 */
package com.mivazo.ease.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final EaseChatPrimaryMenu menu;

    InputTextWatcher(EaseChatPrimaryMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            menu.extendButton.setVisibility(View.GONE);
            menu.sendButton.setVisibility(View.VISIBLE);
        } else {
            menu.extendButton.setVisibility(View.VISIBLE);
            menu.sendButton.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }
    @Override
    public void afterTextChanged(Editable s) {
        
    }
}
