/*
 * On dialog confirmation, sends the stored TOKEN preference and the activity's videoId to
 * userVideoFrontUrl through the activity's shared requester. The response is delivered wherever
 * that requester reports results, not to this class.
 */
package com.mivazo.activity;

import java.util.HashMap;
import java.util.Map;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.ConfirmDialogs.ConfirmCallback;
import com.mivazo.util.PrefsHelper;

class VideoInfoLoader implements ConfirmCallback {
	final VideoActivity activity;
	VideoInfoLoader(VideoActivity activity){this.activity=activity;}
	@Override
	public void onConfirm() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
		params.put("videoId", activity.videoId);
		activity.requester.requestUrlWithParams(ApiUrls.userVideoFrontUrl, params);
	}
}
