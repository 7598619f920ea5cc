/*
 * Reports the result of a MyRaceReportRequest with a toast. Success shows a fixed report-success
 * text, and an error shows the message that comes back.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.util.ToastUtils;

class HotHeadRaceCallback implements MyRaceReportRequest.MyRaceCallback {
	
	final HotHeadActivity activity;
	
	HotHeadRaceCallback(HotHeadActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onSuccess(MyRaceBean result) {
		
		ToastUtils.show(activity.getApplicationContext(), "举报成功");
		
	}

	@Override
	public void onError(int errorCode, String msg) {
		
		ToastUtils.show(activity.getApplicationContext(), msg);
		
	}
	
}
