/*
 * Clicking deletes the recorded video file at the activity's videoPath when one is set, then
 * resets shareAllIndustVideo, hides the delete button and puts the placeholder image back on
 * videoContent.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;

import java.io.File;

class DeleteVideoClickListener implements android.view.View.OnClickListener {
    final IssueTopicActivity activity;

    DeleteVideoClickListener(IssueTopicActivity issuetopicactivity) {
        activity = issuetopicactivity;
    }

    @Override
    public void onClick(View view) {
        // A null or empty path skips the file step, but the resets below still run, so the view is
        // restored either way.
        if (activity.videoPath != null && !activity.videoPath.equals("")) {
            File file = new File(activity.videoPath);
            if (file.exists()) {
                file.delete();
            }
            // The path becomes an empty string, not null, and later checks treat both the same.
            activity.videoPath = "";
        }
        activity.shareAllIndustVideo = false;
        activity.videoDelete.setVisibility(View.GONE);
        activity.videoContent.setVideoImageResource(activity.imageLoader, activity.appCache, R.drawable.cctv_myvido_vuew_bg);
    }
}
