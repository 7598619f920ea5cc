/*
 * Hides the soft keyboard and the extend menu on any touch of the chat area.
 */
package com.mivazo.ease.widget;

import android.view.MotionEvent;
import android.view.View;

//收起键盘和扩展菜单
class ChatTouchListener implements View.OnTouchListener {
    final EaseChatFragment fragment;

    ChatTouchListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.hideKeyboard();
        fragment.inputMenu.hideExtendMenu();
        // Returning false leaves the touch unconsumed, so scrolling and clicks still reach the
        // view.
        return false;
    }
}
