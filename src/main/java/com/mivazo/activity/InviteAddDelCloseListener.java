/*
 * Closes InviteAddDelActivity on click; no result is set, so the caller receives no address text.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭详细地址
 */
class InviteAddDelCloseListener implements View.OnClickListener {
    final InviteAddDelActivity activity;
    InviteAddDelCloseListener(InviteAddDelActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
