/*
 * Marks the cover choice by swapping the two option backgrounds and setting topicId to 1.
 * IssueTopicSubmitClickListener later sends topicId as "unvisible".
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;

class CoverChoiceListener implements android.view.View.OnClickListener {
    final IssueTopicActivity activity;

    CoverChoiceListener(IssueTopicActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v1) {
    	activity.shareSelectImage.setBackgroundResource(R.drawable.mivazo_pd_ls);
    	activity.shareAllImage.setBackgroundResource(R.drawable.mivazo_pd_hs);
    	// This listener never resets topicId, so once it runs the value stays 1.
    	activity.topicId = 1;
    }
}
