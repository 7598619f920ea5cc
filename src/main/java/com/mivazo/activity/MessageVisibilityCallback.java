/*
 * Shows the "visible" value from a message setting response on msgOption1's background: 1 shows
 * wdy_off and 0 shows wdy_on. Errors are toasted.
 */
package com.mivazo.activity;

import com.mivazo.R;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader.RaceListener;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MessageVisibilityCallback implements RaceListener {
	final MessageManagementActivity messageActivity;

	MessageVisibilityCallback(
			MessageManagementActivity messageManagementActivity) {
		this.messageActivity = messageManagementActivity;
	}

	@Override
	public void onRaceLoaded(MyRaceBean raceBean) {
		try {
			JSONObject jObject = new JSONObject(raceBean.getResult());
			// optInt reads a missing key as 0, so it shows wdy_on. Values other than 0 and 1 leave
			// the background unchanged.
			if (jObject.optInt("visible") == 1) {
				messageActivity.msgOption1
						.setBackgroundResource(R.drawable.wdy_off);
			} else if (jObject.optInt("visible") == 0) {
				messageActivity.msgOption1
						.setBackgroundResource(R.drawable.wdy_on);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		ToastUtils.show(messageActivity, errorMessage);
	}
}
