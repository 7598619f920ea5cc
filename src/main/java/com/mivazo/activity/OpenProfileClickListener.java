/*
 * Opens HotHeadActivity for the order's other party. The publisher's click passes userId, the
 * contracted user's id, and anyone else's passes orderTitle. FLAG_ACTIVITY_CLEAR_TOP clears any
 * activities above an existing HotHeadActivity instance in the task.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class OpenProfileClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;
    OpenProfileClickListener(AgentOrderDetActivity act){activity=act;}
    @Override
    public void onClick(android.view.View v) {
        if (activity.isOwn) {
            Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
            intent.putExtra("", activity.userId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
            intent.putExtra("", activity.orderTitle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
