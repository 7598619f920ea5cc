/*
 * Click handler that opens HotHeadActivity for the other party of the order. The own side passes
 * userId, the con-user's id. The other side passes invitePhone, which holds the order user's id.
 * OrderDetResponseCallback fills both fields.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class OrderDetChatListener implements View.OnClickListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetChatListener(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (orderDetActivity.isOwn) {
            Intent intent = new Intent(orderDetActivity.getApplicationContext(), HotHeadActivity.class);
            intent.putExtra("", orderDetActivity.userId);
            // If HotHeadActivity is already in the task, the activities above it are closed
            // instead of a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            orderDetActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(orderDetActivity.getApplicationContext(), HotHeadActivity.class);
            intent.putExtra("", orderDetActivity.invitePhone);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            orderDetActivity.startActivity(intent);
        }
    }
}
