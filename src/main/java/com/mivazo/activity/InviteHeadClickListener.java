/*
 * Opens HotHeadActivity for the user at the captured position, passing only that user's id.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class InviteHeadClickListener implements View.OnClickListener {
    final NoticeDetInvite.InviteAdapter adapter;
    final int position;

    InviteHeadClickListener(NoticeDetInvite.InviteAdapter inviteAdapter, int i) {
        adapter = inviteAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.invite.getApplicationContext(), HotHeadActivity.class);
        intent.putExtra("id", adapter.invite.users.get(position).getUserId());
        // With CLEAR_TOP, an existing HotHeadActivity in the task receives the intent and the
        // activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.invite.startActivity(intent);
    }
}
