/*
 * Validates the local video form and starts its upload. Empty text or no chosen video stops with a
 * toast. A logged-out user is sent to LoginActivity, and a logged-in one starts an ImageUploader
 * built from the activity's own params, resolver and image loader.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;
import com.mivazo.util.ImageUploader;
import com.mivazo.util.ToastUtils;

class LocalVideoUploadListener implements android.view.View.OnClickListener {
    final LocalVideoActivity activity;

    LocalVideoUploadListener(LocalVideoActivity localvideoactivity) {
        activity = localvideoactivity;
    }

    @Override
    public void onClick(View v) {
        // trim makes text that is only spaces count as empty.
        if(activity.topicEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(activity.getApplicationContext(), "\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        } else {
        	// The null check comes first so that equals is never called on a null path.
        	if (activity.videoPath == null || activity.videoPath.equals("")) {
                ToastUtils.show(activity.getApplicationContext(), "请选择视频");
                return;
            }
            // Login state comes from AppUtils here, not from a token field on the activity.
            boolean loggedIn = AppUtils.isLoggedIn(activity.getApplicationContext());
            if (loggedIn) {
            	// Screen width is used for both size arguments. buildParams is called now, so it
            	// reads the form as it stands at click time.
            	new ImageUploader(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().widthPixels, activity.buildParams(), activity.resolver, activity, activity.imageLoader).uploadText(activity.videoPath);
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(intent);
            } 

        }
    }
}
