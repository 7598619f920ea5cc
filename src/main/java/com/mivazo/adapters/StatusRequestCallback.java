/*
 * Applies the server's reply to a status request. For status 0 or 3 it stores the value on the
 * item at adapter.position and recolours the recorded badge as ShowOneirAdapter draws it. It then
 * writes statusStr into the type view tagged on the badge, and shows errors as a toast.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.bean.ShowOneirListBean.ShouldPlayItemInfo;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class StatusRequestCallback implements RaceLoader.RaceListener {
	final ShowOneirAdapter adapter;
	final ArrayList items;
	final Context context;
	StatusRequestCallback (ShowOneirAdapter adapter, ArrayList items, Context context) {
		this.adapter = adapter;
		this.items = items;
		this.context = context;
	}

	@Override
	public void onRaceLoaded(MyRaceBean myRaceBean) {
		try {
			JSONObject ooo = new JSONObject(myRaceBean.getResult());
			// Any other status, including 1 or 2, leaves the item and badge unchanged, but
			// statusStr is still written. A missing statusStr writes an empty string.
			if (ooo.optInt("status") == 0) {// 下线
				((ShouldPlayItemInfo) items.get(adapter.position)).setStatus(0);
				adapter.statusView.setText("下线");
				adapter.statusView.setBackgroundColor(Color.parseColor("#fda027"));					
			}else if(ooo.optInt("status") == 3){
				((ShouldPlayItemInfo) items.get(adapter.position)).setStatus(3);
				adapter.statusView.setText("上线");
				adapter.statusView.setBackgroundColor(Color.parseColor("#8fd432"));
			}
			((TextView) adapter.statusView.getTag()).setText(ooo.optString("statusStr"));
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
