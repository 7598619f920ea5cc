/*
 * Handles taps in the dynamic-details share popup. The tapped view goes to the share helper,
 * logged-in users trigger a collect or comment-praise request, guests are sent to login, and the
 * popup is then dismissed.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;

class DynamicPopupClickListener implements View.OnClickListener{final DynamicDetailsActivtiy activity;DynamicPopupClickListener(DynamicDetailsActivtiy activity){this.activity=activity;}@Override
	public void onClick(View v) {
		
		// The post text is both title and description. The image is the first image's medium
		// thumbnail, or an empty string when there are no images.
		activity.shareHelper.share(activity, activity.findViewById(R.id.story_info_mainlayout),v, activity.foundContentView.getText().toString(), activity.foundContentView.getText().toString(), activity.extraContent,activity.imageUrls.size()==0?"":activity.imageUrls.get(0).getThumMedium());
		
		// pendingThumb and pendingAction are set before each request, with 2 for the collect row
		// and 3 for the report row.
		switch (v.getId()) {case R.id.story_collect_layout:if (com.mivazo.util.AppUtils.isLoggedIn(activity)) {activity.pendingThumb = true;activity.pendingAction = 2;activity.requestCollect();} else {Intent intent = new Intent(activity, LoginActivity.class);activity.startActivity(intent);}break;case R.id.story_collect_report:if (com.mivazo.util.AppUtils.isLoggedIn(activity)) {activity.pendingThumb = true;activity.pendingAction = 3;activity.requestCommentPraise();} else {Intent intent = new Intent(activity, LoginActivity.class);activity.startActivity(intent);}break;}activity.sharePopup.dismiss();}}
