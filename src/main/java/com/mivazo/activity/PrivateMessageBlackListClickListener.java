/*
 * Click listener that opens the blacklist screen using the application context. The message screen
 * stays open underneath.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class PrivateMessageBlackListClickListener implements View.OnClickListener {

    final PrivateMessageActivity activity;

    PrivateMessageBlackListClickListener(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), BlackListActivity.class);
        activity.startActivity(intent);
    }
}
