/*
 * Closes InviteActorActivity when the close view is clicked, without setting any result.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭邀请演员
 */
class InviteActorCloseListener implements View.OnClickListener {
    final InviteActorActivity activity;
    InviteActorCloseListener(InviteActorActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
