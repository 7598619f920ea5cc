/*
 * Reads the VIP status from the result JSON into certifyType and sets the success screen's
 * message, icon and button text to match. For status 2, the type and failReason fields are also
 * saved.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader.RaceListener;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VipSucceedResponseHandler implements RaceListener {
	final VipSucceedActivity activity;
	VipSucceedResponseHandler(VipSucceedActivity activity){this.activity=activity;}

	@Override
	public void onRaceLoaded(MyRaceBean myRaceBean) {
		try {
			JSONObject jsonObject = new JSONObject(myRaceBean.getResult());
			activity.certifyType = jsonObject.getInt("status");
			// Status 1 hides the not-certified icon, and statuses 0, 2 and 10 show it. Any other
			// value leaves the views unchanged.
			if (activity.certifyType==1){
				activity.okText.setText("尊敬的会员，您已成功成为影视街VIP会员，这边将会有VIP专员与您联系，以便更好的使用我们的服务，感谢您的支持！");
				activity.notCertifiedIcon.setVisibility(View.GONE);
				activity.certifyText.setText("我知道了");
			} else if (activity.certifyType==10 || activity.certifyType==0 || activity.certifyType==2) {
				activity.okText.setText("尊敬的会员，您已成功成为影视街VIP会员，但您还未提交认证资料，系统将引导您完成认证！");
				activity.notCertifiedIcon.setVisibility(View.VISIBLE);
				activity.certifyText.setText("立即认证");
			}
			if (activity.certifyType==2){
				// type is read with getInt, so if it is missing the JSONException skips content.
				// failReason uses optString, which falls back to an empty string.
				activity.certifyState = jsonObject.getInt("type");
				activity.content = jsonObject.optString("failReason");
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int code, String message) {
		ToastUtils.show(activity.getApplicationContext(), message);
	}
}
