/*
 * Handles taps in the share popup. The tapped view goes to the share helper with the page's title,
 * URL and image, the collect and report rows show a toast, and the dialog is then dismissed.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;
import com.mivazo.util.ToastUtils;

class CollectPopupClickListener implements View.OnClickListener{final CooperationWebActivity activity;CollectPopupClickListener(CooperationWebActivity activity){this.activity=activity;}@Override
	public void onClick(View v) {activity.shareHelper.share(activity, activity.contentLayout,v, activity.shareTitle, "        ", activity.shareUrl,activity.shareImg);switch (v.getId()) {case R.id.story_collect_layout:ToastUtils.show(activity.getApplicationContext(), "收藏成功");break;case R.id.story_collect_report:ToastUtils.show(activity.getApplicationContext(), "举报成功");break;}activity.shareDialog.dismiss();}}
