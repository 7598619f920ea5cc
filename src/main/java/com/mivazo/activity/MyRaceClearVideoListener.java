/*
 * Clears the race entry's attached video. A remote URL only drops the activity's video bean, while
 * a local path also deletes the recorded file.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;

import java.io.File;

class MyRaceClearVideoListener implements View.OnClickListener {
    final MyRaceActivity activity;

    MyRaceClearVideoListener(MyRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty path means there is no video, but the UI is still reset below.
        if (activity.videoUrl != null && !activity.videoUrl.equals("")) {

            if (activity.videoUrl.contains("http://") || activity.videoUrl.contains("https://")) {
                activity.video = null;
            } else {
                // 删除本地视频文件
                File tempVideo = new File(activity.videoUrl);
                if (tempVideo.exists()) {
                    tempVideo.delete();
                }
            }

            // Set to an empty string, not null, so later equals("") checks treat it as no video.
            activity.videoUrl = "";
        }
        activity.videoDeleteButton.setVisibility(View.GONE);
        // Restores the placeholder background image in the video view.
        activity.videoView.setVideoImageResource(activity.imageLoader, activity.imageLoaderConfig, R.drawable.cctv_myvido_vuew_bg);
    }
}
