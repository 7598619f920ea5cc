/*
 * Reports the outcome of a report request from WishCusInfoActivity. Success shows a fixed toast,
 * code 800 leads to login, and any other error shows the server's message.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.util.ToastUtils;

class WishCusReportCallback implements com.mivazo.networks.request.MyRaceReportRequest.MyRaceCallback{
	  final WishCusInfoActivity activity;

	WishCusReportCallback(
            WishCusInfoActivity wishCusInfoActivity) {
		activity = wishCusInfoActivity;
	}

	@Override
	public void onSuccess(MyRaceBean result) {
		ToastUtils.show(activity, "举报成功");
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		if (errorCode == 800) {
			// flagA, set to true by the share popup's report item, allows one login() call; once
			// it is cleared, later 800 errors open LoginActivity.
			if (activity.flagA) {
				activity.flagA = false;
				activity.login();
			} else {
				final Intent intent = new Intent(
                        activity.getApplicationContext(),
						LoginActivity.class);
				activity.startActivity(intent);
			}
		} else {
			final Toast toast = Toast.makeText(
                    activity.getApplicationContext(),
					errorMsg, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

}
