/*
 * Handles the result of a join request from WishCusInfoActivity. A successful reply with a zero
 * price only shows a toast. Any other price opens WishCusOrderActivity with the wish's id, title,
 * price fields, limits and the joinId from the reply. Errors close the join dialog, and code 800
 * retries once through login via flagB.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WishCusJoinCallback implements com.mivazo.networks.request.MyRaceByCustRequest.MyRaceByCustCallback {
	
	final WishCusInfoActivity activity;

	WishCusJoinCallback(WishCusInfoActivity wishCusInfoActivity) {
		activity = wishCusInfoActivity;
	}
	
	@Override
	public void onSuccess(MyRaceBean result) {
		// Only retCode 0 is handled; any other code leaves the dialog as it is and shows nothing.
		if (result.getRetCode() == 0) {
			if (activity.joinDialog != null) {
				activity.joinDialog.cancel();
			}
			try {
				JSONObject object = new JSONObject(result.getResult());
				// result.getResult() is parsed as JSON. Only the exact strings "0" and "0.00"
				// count as free, so a price such as "9.90" opens the order screen. A missing key
				// throws JSONException, which is only printed.
				if(object.getString("price").equals("0") || object.getString("price").equals("0.00")){
					ToastUtils.show(activity, "参与成功");
				}else{
					final Intent intent = new Intent(activity,
							WishCusOrderActivity.class);
					intent.putExtra("objectId", activity.objectId);
					intent.putExtra("title", activity.shareTitle);
					intent.putExtra("priceCent", activity.lastClickTime);
					intent.putExtra("joinLimit", activity.pageIndex);
					intent.putExtra("joinNum", activity.retryCount);
					intent.putExtra("scence", ApiUrls.requestCodeSix);
					intent.putExtra("joinId",  object
							.getString("joinId"));
					activity.startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		if (null != activity.joinDialog) {
			activity.joinDialog.cancel();
		}
		if (errorCode == 800) {
			if (activity.flagB) {
				// mode is set to 4 before login(), and flagB is then cleared, so a second 800
				// opens LoginActivity instead.
				activity.mode = 4;
				activity.login();
				activity.flagB = false;
			} else {
				if (activity.joinDialog != null) {
					activity.joinDialog.cancel();
				}
				final Intent intent = new Intent(activity,
						LoginActivity.class);
				activity.startActivity(intent);
			}
		} else {
			if (null != activity.joinDialog) {
				activity.joinDialog.cancel();
			}
			final Toast toast = Toast.makeText(
					activity.getApplicationContext(),
					errorMsg, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

}
