/*
 * When a popup on ActivityTopic is dismissed, this sets the window alpha back to 1, so the window
 * is fully opaque again whatever alpha was set while the popup was open.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

    final ActivityTopic topicActivity;

    WindowAlphaResetListener(ActivityTopic topicActivity) {
        this.topicActivity = topicActivity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = topicActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        // The attributes must be written back with setAttributes, because changing lp alone does
        // not affect the window.
        topicActivity.getWindow().setAttributes(lp);
    }
}
