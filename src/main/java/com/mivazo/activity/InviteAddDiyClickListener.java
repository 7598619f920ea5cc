/*
 * Opens InviteDiyAddActivity for a result with request code 1002, which keeps its reply apart from
 * the 1001 detail-address request sent by the item click listener.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

/**
 * 自定义地址
 */
class InviteAddDiyClickListener implements View.OnClickListener {
    final InviteAddActivity activity;
    InviteAddDiyClickListener(InviteAddActivity a) { activity = a; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), InviteDiyAddActivity.class);
        activity.startActivityForResult(intent, 1002);
    }
}
