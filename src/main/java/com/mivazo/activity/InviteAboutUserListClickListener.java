/*
 * Opens UserListActivity on click with an empty keyword extra, so the user list starts without a
 * search term.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到找人页面
 */
class InviteAboutUserListClickListener implements View.OnClickListener {
    final InviteAboutActivity activity;
    InviteAboutUserListClickListener(InviteAboutActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), UserListActivity.class);
        intent.putExtra("keyword", "");
        activity.startActivity(intent);
    }
}
