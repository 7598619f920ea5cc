/*
 * Click handler that asks the owning ActivityTopic to run its share task again through
 * startShareTask.
 */
package com.mivazo.activity;

import android.view.View;

class ActivityTopicRefreshListener implements View.OnClickListener {
    final ActivityTopic activity;

    ActivityTopicRefreshListener(ActivityTopic activityTopic) {
        activity = activityTopic;
    }



    @Override
    public void onClick(View v) {
        activity.startShareTask();

    }
}
