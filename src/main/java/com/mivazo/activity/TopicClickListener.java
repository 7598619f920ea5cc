/*
 * Opens ActivityTopic for the id carried as the clicked view's String tag, sent as the activityId
 * extra.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class TopicClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    TopicClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打开活动话题
        Intent intent = new Intent(activity.getApplicationContext(), ActivityTopic.class);
        intent.putExtra("activityId", (String) v.getTag());
        activity.startActivity(intent);
    }
}
