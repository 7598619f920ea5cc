/*
 * Treats the Enter key release in the search field as a search command: it hides the soft keyboard
 * and fires clearImage's click handler.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 搜索按键事件
 */
class InviteAddKeyListener implements View.OnKeyListener {
    final InviteAddActivity activity;
    InviteAddKeyListener(InviteAddActivity a) { activity = a; }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // peekDecorView returns null before the window's decor exists, so the keyboard is only
            // hidden when a window token is available.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            activity.clearImage.performClick();
            // Returning false in every case lets the view also handle the key normally.
            return false;
        }
        return false;
    }
}
