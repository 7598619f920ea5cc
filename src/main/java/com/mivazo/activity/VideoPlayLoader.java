package com.mivazo.activity;

import java.util.HashMap;
import java.util.Map;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.ConfirmDialogs.ConfirmCallback;
import com.mivazo.util.PrefsHelper;

/**
 * Confirm callback that sends the delete request for the activity's current videoId.
 */
class VideoPlayLoader implements ConfirmCallback {
	final VideoActivity activity;
	VideoPlayLoader(VideoActivity activity){this.activity=activity;}
	@Override
	public void onConfirm() {
		// state is set to 1 before the delete request is handed to the shared requester.
		activity.state = 1;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
		params.put("videoId", activity.videoId);
		activity.requester.requestUrlWithParams(ApiUrls.deleteVideoUrl, params);
	}
}
