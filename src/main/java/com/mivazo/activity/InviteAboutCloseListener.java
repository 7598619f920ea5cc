/*
 * Closes InviteAboutActivity when its view is clicked, by calling finish on the activity given at
 * construction.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭邀约信息
 */
class InviteAboutCloseListener implements View.OnClickListener {
    final InviteAboutActivity activity;
    InviteAboutCloseListener(InviteAboutActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
