/*
 * Opens HotHeadActivity for the joined user whose index in the activity's users list is the
 * clicked view's Integer tag.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class NoticeUserClickListener implements View.OnClickListener {
    final NoticeDetailsActivity activity;

    NoticeUserClickListener(NoticeDetailsActivity noticeDetailsActivity) {
        activity = noticeDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        Intent fullData = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
        fullData.putExtra("id", activity.users.get(position).getUserId());
        // CLEAR_TOP brings back an existing HotHeadActivity in the task, clearing the screens
        // above it instead of stacking another copy.
        fullData.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(fullData);
    }
}
