/*
 * Opens HotHeadActivity for the author of a DynamicReplyAdapter row and passes that user's id as
 * the id extra.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;

class UserProfileClickListener implements View.OnClickListener {
    final DynamicReplyAdapter owner;
    final int position;

    UserProfileClickListener(DynamicReplyAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, HotHeadActivity.class);
        intent.putExtra("id", owner.items
                .get(position).getUser().getUserId());
        // The new-task flag lets the launch work even if owner.activity holds a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.activity.startActivity(intent);
    }
}
