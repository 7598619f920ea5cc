package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class ActivityTopicBackListener implements View.OnClickListener {
    final ActivityTopic activity;

    ActivityTopicBackListener(ActivityTopic activityTopic) {
        activity = activityTopic;
    }

    @Override
    public void onClick(View v) {
        // With sceneType2 (the "scane" extra) 1 the main activity is started before this one finishes; other types just
        // finish.
        if (activity.sceneType2 == 1) {

            Intent in = new Intent(activity.getApplicationContext(), CctvMainActivity.class);
            activity.startActivity(in);
        }
        activity.finish();

    }
}
