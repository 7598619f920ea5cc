/*
 * Click handler for one invite row. It opens the add-invite screen for the user at its position,
 * passing that user's id, nickname and head icon as extras.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class InviteAddClickListener implements View.OnClickListener {
    final NoticeDetInvite.InviteAdapter adapter;
    /**
     * The index into the activity's users list, captured when the listener is built. It must still
     * be a valid index when the click happens.
     */
    final int position;

    InviteAddClickListener(NoticeDetInvite.InviteAdapter inviteAdapter, int i) {
        adapter = inviteAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.invite.getApplicationContext(), AddInviteActivity.class);
        intent.putExtra("user_id", adapter.invite.users.get(position).getUserId());
        intent.putExtra("user_name", adapter.invite.users.get(position).getNickName());
        intent.putExtra("user_url", adapter.invite.users.get(position).getHeadIcon());
        adapter.invite.startActivity(intent);
    }
}
