/*
 * Routes taps on the publish menu of an ActivityTopic screen. The video entry opens MyVoidRecorder
 * and the image entry opens IssueTopicActivity. Both receive the same source, name and activity_id
 * extras, taken from the activity's shareTitle and activityId fields. After starting the screen
 * each entry dismisses the activity's menuWindow, so that popup must exist whenever a listed view
 * is clicked.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;

class ActivityTopicAddListener implements View.OnClickListener {
    final ActivityTopic activity;

    ActivityTopicAddListener(ActivityTopic activityTopic) {
        activity = activityTopic;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_video://如果是点击发布视频
                Intent videoIntnet = new Intent(activity.getApplicationContext(),
                        MyVoidRecorder.class);
                videoIntnet.putExtra("source", 1);
                videoIntnet.putExtra("name", activity.shareTitle);
                videoIntnet.putExtra("activity_id", activity.activityId);
                activity.startActivity(videoIntnet);
                activity.menuWindow.dismiss();
                break;
            case R.id.add_image://如果是点击发布图片
                Intent imageIntent = new Intent(
                        activity.getApplicationContext(),
                        IssueTopicActivity.class);
                imageIntent.putExtra("source", 1);
                imageIntent.putExtra("name", activity.shareTitle);
                imageIntent.putExtra("activity_id", activity.activityId);
                // Only the image path adds the imageOrVideo extra of 0 and
                // FLAG_ACTIVITY_CLEAR_TOP; the video path sends neither of them.
                imageIntent.putExtra("imageOrVideo", 0);
                imageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(imageIntent);
                activity.menuWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
