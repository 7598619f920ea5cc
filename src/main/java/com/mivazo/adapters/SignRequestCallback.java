/*
 * Applies the server's reply to a sign request. It parses the result as JSON, stores the new sign
 * status on the item at adapter.position, and sets the recorded label. It also writes statusStr
 * into the type view tagged on that label, and shows errors as a toast.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.widget.TextView;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.bean.ShowOneirListBean.ShouldPlayItemInfo;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SignRequestCallback implements RaceLoader.RaceListener {
	final ShowOneirAdapter adapter;
	final ArrayList items;
	final Context context;
	SignRequestCallback (ShowOneirAdapter adapter, ArrayList items, Context context) {
		this.adapter = adapter;
		this.items = items;
		this.context = context;
	}

	@Override
	public void onRaceLoaded(MyRaceBean myRaceBean) {
		try {
			JSONObject ooo = new JSONObject(myRaceBean.getResult());
			// optInt returns 0 when signStatus is missing or not numeric, so such a reply reads as
			// open.
			if (ooo.optInt("signStatus") == 0) {// 开放报名
				((ShouldPlayItemInfo) items.get(adapter.position)).setSignStatus(0);
				adapter.signStatusView.setText("开放报名");					
			}else if(ooo.optInt("signStatus") == 1){
				((ShouldPlayItemInfo) items.get(adapter.position)).setSignStatus(1);
				adapter.signStatusView.setText("暂停报名");
			}
			((TextView) adapter.signStatusView.getTag()).setText(ooo.optString("statusStr"));
		} catch (JSONException e) {
			// A result that is not a JSON object is only logged, and the row stays unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		ToastUtils.show(context, errorMessage);
	}

}
