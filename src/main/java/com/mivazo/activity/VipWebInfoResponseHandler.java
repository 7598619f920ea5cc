/*
 * Stores the person and company descriptions from the result JSON, with optString giving an empty
 * string for missing fields. It then reveals the scroll view and clicks the enterprise tab when
 * vipType is 2, or the personal tab otherwise, so that tab's own click handling runs. Malformed
 * JSON is only logged.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader.RaceListener;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VipWebInfoResponseHandler implements RaceListener {
	final VipWebActibity activity;
	VipWebInfoResponseHandler(VipWebActibity activity){this.activity=activity;}

	@Override
	public void onRaceLoaded(MyRaceBean myRaceBean) {
		try {
			JSONObject jsonObject = new JSONObject(myRaceBean.getResult());
			activity.personalDesc = jsonObject.optString("person");
			activity.enterpriseDesc = jsonObject.optString("company");
			activity.scrollView.setVisibility(View.VISIBLE);
			if (activity.vipType==2)
				activity.enterpriseTab.performClick();
			else activity.personalTab.performClick();
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int code, String message) {
		ToastUtils.show(activity.getApplicationContext(), message);
	}
}
