/*
 * Acts on a certification status query for MineActivity according to "status". A status of 10
 * shows the certification dialog. A status of 0 or 2 opens CertificationAboutActivity with "sacen"
 * 2 or 3, but only when type is 4. A status of 1 toasts that certification has passed, stores
 * authtag "4" and hides m_autonym.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader.RaceListener;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CertificationStatusCallback implements RaceListener {

	final MineActivity mineActivity;
	
	CertificationStatusCallback(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onRaceLoaded(MyRaceBean raceBean) {
		try {
			JSONObject jObject = new JSONObject(
					raceBean.getResult());
			// Each branch reads "status" again. A missing status or type key throws JSONException,
			// which is only logged, and any other status does nothing.
			if (jObject.getInt("status") == 10) {
				mineActivity.showCertificationDialog();

			} else if (jObject.getInt("status") == 0) {
				if (jObject.getInt("type") == 4) {
					Intent intent = new Intent(
							mineActivity.getApplicationContext(),
							CertificationAboutActivity.class);
					intent.putExtra("sacen", 2);
					mineActivity.startActivity(intent);
				}
				// 认证已通过
			} else if (jObject.getInt("status") == 1) {
				ToastUtils.show(mineActivity.getApplicationContext(),
						"您已经通过认证");
				// 1已通过 2未通过
				PrefsHelper.saveString(
						mineActivity.getApplicationContext(),
						"authtag", "4");
				mineActivity.m_autonym.setVisibility(View.GONE);
				// 认证未通过 展示原因
			} else if (jObject.getInt("status") == 2) {
				if (jObject.getInt("type") == 4) {
					Intent intent = new Intent(
							mineActivity.getApplicationContext(),
							CertificationAboutActivity.class);
					intent.putExtra("sacen", 3);
					// failReason is optional, and when it is missing "cont" is an empty string.
					intent.putExtra("cont",
							jObject.optString("failReason"));
					mineActivity.startActivity(intent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		ToastUtils.show(
				mineActivity.getApplicationContext(),
				errorMessage);
	}
}
