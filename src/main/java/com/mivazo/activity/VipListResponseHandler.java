/*
 * Rebuilds the VIP plan list from a result string holding a JSON array. Items are cleared first,
 * each element is parsed with fastjson into a ShouldPlayItemInfo, and the adapter is notified even
 * when the result is null or empty.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.bean.VipListBean;
import com.mivazo.networks.request.RaceLoader.RaceListener;
import com.mivazo.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

class VipListResponseHandler implements RaceListener {
	final VipListActivity activity;
	VipListResponseHandler(VipListActivity activity){this.activity=activity;}

	@Override
	public void onRaceLoaded(MyRaceBean myRaceBean) {
		activity.items.clear();
		// A null or empty result skips parsing and leaves the list empty.
		if (myRaceBean.getResult()!=null && !myRaceBean.getResult().equals("")) {
			try {
				final JSONArray jsonArray = new JSONArray(myRaceBean.getResult());
				for(int i=0; i<jsonArray.length(); ++i) {
					VipListBean.ShouldPlayItemInfo item = JSON.parseObject(jsonArray.get(i).toString(), VipListBean.ShouldPlayItemInfo.class);
					activity.items.add(item);
				}
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int code, String message) {
		ToastUtils.show(activity.getApplicationContext(), message);
	}
}
