/*
 * Handles taps in the publish option popup of the main screen. Each item starts its publish screen
 * with sourcehome 1 and then dismisses the popup. The image and link items both open
 * IssueTopicActivity and differ only in imageOrVideo: 0 for image and 2 for link. The cancel item
 * only dismisses, and any other id does nothing.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;

class CctvPublishClickListener implements View.OnClickListener {
    final CctvMainActivity activity;

    CctvPublishClickListener(CctvMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_video:
                // The video, local video and SendRebActivity items carry only the sourcehome
                // extra, with no imageOrVideo.
                Intent intentVideo = new Intent(activity.getApplicationContext(), MyVoidRecorder.class);
                intentVideo.putExtra("sourcehome", 1);
                activity.startActivity(intentVideo);
                activity.optionPopup.dismiss();
                break;
            case R.id.add_image:
                Intent intentImage = new Intent(activity.getApplicationContext(), IssueTopicActivity.class);
                intentImage.putExtra("imageOrVideo", 0);
                intentImage.putExtra("sourcehome", 1);
                // FLAG_ACTIVITY_CLEAR_TOP means that if IssueTopicActivity is already in the task,
                // the activities above it are closed and it is brought to the front instead of
                // stacking a second copy; it is recreated unless it uses singleTop.
                intentImage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intentImage);
                activity.optionPopup.dismiss();
                break;
            case R.id.add_localvideo:
                Intent intentLocalvideo = new Intent(activity.getApplicationContext(), LocalVideoActivity.class);
                intentLocalvideo.putExtra("sourcehome", 1);
                activity.startActivity(intentLocalvideo);
                activity.optionPopup.dismiss();
                break;
            case R.id.add_link:
                Intent intentLink = new Intent(activity.getApplicationContext(), IssueTopicActivity.class);
                intentLink.putExtra("imageOrVideo", 2);
                intentLink.putExtra("sourcehome", 1);
                intentLink.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intentLink);
                activity.optionPopup.dismiss();
                break;
            case R.id.add_reb:
                Intent intent = new Intent(activity.getApplicationContext(), SendRebActivity.class);
                intent.putExtra("sourcehome", 1);
                activity.startActivity(intent);
                activity.optionPopup.dismiss();
                break;
            case R.id.add_esc:
                activity.optionPopup.dismiss();
                break;
        }
    }
}
