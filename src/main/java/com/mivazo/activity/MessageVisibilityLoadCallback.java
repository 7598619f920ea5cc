/*
 * Initial load of the message visibility setting. It sets msgOption1's background from "visible",
 * with 1 showing wdy_off and 0 showing wdy_on. On error both options become clickable again and
 * the message is toasted.
 */
package com.mivazo.activity;

import com.mivazo.R;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader.RaceListener;
import com.mivazo.util.ToastUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class MessageVisibilityLoadCallback implements RaceListener {

	final MessageManagementActivity messageActivity;
	
	MessageVisibilityLoadCallback(MessageManagementActivity messageManagementActivity) {
		messageActivity = messageManagementActivity;
	}
	
	@Override
	public void onRaceLoaded(MyRaceBean raceBean) {
		// Re-enabled before parsing, so the option stays usable even when the JSON fails to parse.
		messageActivity.msgOption1.setClickable(true);
		try {
			JSONObject jObject = new JSONObject(raceBean
					.getResult());
			Iterator<String> iterator = jObject.keys();
			// The key scan reads "visible" only when it is present, so a missing key leaves the
			// background unchanged, unlike the optInt lookup in MessageVisibilityCallback.
			while (iterator.hasNext()) {
				if (iterator.next().equals("visible")) {
					if (jObject.getInt("visible") == 1) {
						messageActivity.msgOption1
								.setBackgroundResource(R.drawable.wdy_off);
					} else if (jObject.getInt("visible") == 0) {
						messageActivity.msgOption1
								.setBackgroundResource(R.drawable.wdy_on);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		messageActivity.msgOption1.setClickable(true);
		messageActivity.msgOption2.setClickable(true);
		ToastUtils.show(messageActivity, errorMessage);
	}
}
