/*
 * Swaps the input box background to ease_input_bar_bg_active while the box has focus, and back to
 * ease_input_bar_bg_normal when it loses focus.
 */
package com.mivazo.ease.widget;

import android.view.View;

import com.mivazo.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final EaseChatPrimaryMenu menu;

    InputFocusListener(EaseChatPrimaryMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            menu.inputText.setBackgroundResource(R.drawable.ease_input_bar_bg_active);
        }else{
            menu.inputText.setBackgroundResource(R.drawable.ease_input_bar_bg_normal);
        }
    }
}
