/*
 * Plays the recorded video when one exists and the video share mode is on. Otherwise it opens
 * MyVoidRecorder, whose result comes back with request code 1.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.ToastUtils;

import java.io.File;

class VoiceRecordClickListener implements android.view.View.OnClickListener {
    final IssueTopicActivity activity;

    VoiceRecordClickListener(IssueTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v1) {
    	// Checking for null before equals keeps an unset path from throwing.
    	if(activity.shareAllIndustVideo && activity.videoPath != null && !activity.videoPath.equals("")) {
    		//播放
			if(new File(activity.videoPath).exists()) {
	    		Intent intent = new Intent(activity.getApplicationContext(), MyMediaPlayer.class);
				intent.putExtra("url", activity.videoPath);
				activity.startActivity(intent);
			} else {
				// A missing file only shows a toast. It does not fall through to recording again.
				ToastUtils.show(activity, "播放文件不存在");
			}
    	} else {
    	//录制 
    		Intent intent = new Intent(activity.getApplicationContext(), MyVoidRecorder.class);
    		intent.putExtra("scane", 0);
    		// Request code 1 is what the activity's onActivityResult uses to pick up the recorded
    		// path.
    		activity.startActivityForResult(intent, 1);
    	}
    }
}
