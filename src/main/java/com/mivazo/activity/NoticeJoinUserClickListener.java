/*
 * Opens AddInviteActivity for the joined user whose index in the activity's users list is the
 * clicked view's tag. It passes that user's id, nickname and avatar url.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

//招聘人 条目事件监听
class NoticeJoinUserClickListener implements View.OnClickListener {
    final NoticeDetailsActivity activity;

    NoticeJoinUserClickListener(NoticeDetailsActivity noticeDetailsActivity) {
        activity = noticeDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer index within users. Any other tag type makes this cast fail.
        int position = (int) v.getTag();
        Intent fullData = new Intent(activity.getApplicationContext(), AddInviteActivity.class);
        fullData.putExtra("user_id", activity.users.get(position).getUserId());
        fullData.putExtra("user_name", activity.users.get(position).getNickName());
        fullData.putExtra("user_url", activity.users.get(position).getHeadIcon());
        activity.startActivity(fullData);
    }
}
