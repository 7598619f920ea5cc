/*
 * Handles the follow request's result for HotHeadActivity. Success sets canSendMessage and flips
 * pageIndex between 1 and 0 with the matching button text, using the same mapping as
 * HotHeadDataCallback. Failure clears canSendMessage and toasts the message.
 */
package com.mivazo.activity;

import com.mivazo.bean.ReviewBean;
import com.mivazo.networks.request.AttentionUserRequest;
import com.mivazo.util.ToastUtils;

class HotHeadFollowCallback implements AttentionUserRequest.ReviewListener {
	
	final HotHeadActivity activity;
	
	HotHeadFollowCallback(HotHeadActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onSuccess(ReviewBean result, boolean hasMore) {
		
		activity.canSendMessage = true;
		
		if (activity.pageIndex == 1) {
			
			activity.pageIndex = 0;
			
			activity.messagesText.setText("已关注");
			
		} else {
			
			activity.pageIndex = 1;
			
			activity.messagesText.setText("+关注");
			
		}
		
	}

	@Override
	public void onError(int errorCode, String msg) {
		
		activity.canSendMessage = false;
		
		ToastUtils.show(activity.getApplicationContext(), msg);
		
	}
	
}
