/*
 * Passes touches on the input box to the primary menu's listener. With no listener the touch is
 * not consumed, so the box handles it normally.
 */
package com.mivazo.ease.widget;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener {
    final EaseChatPrimaryMenu menu;

    InputTouchListener(EaseChatPrimaryMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(menu.listener != null) {
            return menu.listener.onEditTouch(v, event);
        }
        return false;
    }
}
