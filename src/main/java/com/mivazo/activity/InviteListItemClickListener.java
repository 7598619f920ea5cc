/*
 * Handles taps on invite list rows. A logged-in user goes to HotHeadActivity for the tapped user,
 * and anyone else goes to the login screen.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.util.AppUtils;

class InviteListItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeDetInvite invite;

    InviteListItemClickListener(NoticeDetInvite noticeDetInvite) {
        invite = noticeDetInvite;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The first four list positions are header rows
        if (i > 3 && i < invite.users.size() + 4) {
            if (AppUtils.isLoggedIn(invite.getApplicationContext())) {
                Intent intent = new Intent(invite.getApplicationContext(), HotHeadActivity.class);
                // Subtracting 4 maps a list position to a users index, so position 4 is users[0].
                // With 10 users, positions 4 to 13 are accepted and all others are ignored.
                intent.putExtra("id", invite.users.get(i - 4).getUserId());
                invite.startActivity(intent);
                return;
            }
            invite.startActivity(new Intent(invite.getApplicationContext(), LoginActivity.class));
        }
    }
}
