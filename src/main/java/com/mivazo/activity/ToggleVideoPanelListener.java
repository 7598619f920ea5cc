/*
 * Toggles the emoji panel on the local video screen. When it opens the panel it also hides the
 * soft keyboard, so the keyboard does not cover it.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleVideoPanelListener implements android.view.View.OnClickListener {
    final LocalVideoActivity activity;

    ToggleVideoPanelListener(LocalVideoActivity localvideoactivity) {
        activity = localvideoactivity;
    }

    @Override
    public void onClick(View v) {
        if(activity.emojiLayout.getVisibility() == View.GONE)
        {
            activity.emojiLayout.setVisibility(View.VISIBLE);
            InputMethodManager imm;
            // peekDecorView can be null before the window is laid out, and then there is no token
            // to hide the keyboard.
            View view = activity.getWindow().peekDecorView();
            if(view != null)
            {
                imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else
        {
            // Closing the panel does not show the keyboard again.
            activity.emojiLayout.setVisibility(View.GONE);
        }
    }
}
