/*
 * Closes the invite detail activity when the view it is attached to is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class InviteBackClickListener implements View.OnClickListener {
    final NoticeDetInvite invite;

    InviteBackClickListener(NoticeDetInvite noticeDetInvite) {
        invite = noticeDetInvite;
    }

    @Override
    public void onClick(View view) {
        invite.finish();
    }
}
