/*
 * Handles the response to the IM registration request made after an IM login error 204. It stores
 * the returned easemobPwd in preferences and clicks the IM login button again to retry, and on
 * error it shows the message as a toast.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader.RaceListener;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AuthPwdCallback implements RaceListener {

	final LoginImLoginCallback imLoginCallback;
	
	AuthPwdCallback(LoginImLoginCallback imLoginCallback) {
		this.imLoginCallback = imLoginCallback;
	}
	
	@Override
	public void onRaceLoaded(MyRaceBean raceBean) {
		try {
			JSONObject jObject = new JSONObject(raceBean
					.getResult());
			PrefsHelper.saveString(
					imLoginCallback.loginActivity.getApplicationContext(),
					"easemobPwd", jObject.optString("easemobPwd"));
			// optString turns a missing easemobPwd into an empty string, and the retry still runs.
			imLoginCallback.loginActivity.imLoginButton.performClick();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		ToastUtils.show(
				imLoginCallback.loginActivity.getApplicationContext(),
				errorMessage);
	}
}
