/*
 * Receives the list loaded for AlertsAboutActivity and parses the "datas" array of the result
 * string into ShouldPlayItemInfo objects. It appends them to the activity's items list and
 * refreshes its adapter; load errors are ignored.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AboutListCallback implements RaceLoader.RaceListener {
	final AlertsAboutActivity activity;

	AboutListCallback(AlertsAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRaceLoaded(MyRaceBean dailyBean) {
		try {
			// A missing or malformed "datas" array throws JSONException, which is only printed, so
			// items added before the failure stay and the adapter is not notified.
			JSONObject jsonObj = new JSONObject(dailyBean.getResult());
			JSONArray arrayResult = jsonObj.getJSONArray("datas");
			for (int i = 0; i < arrayResult.length(); i++) {
				AtlasAboutListBean.ShouldPlayItemInfo item;
				// Each array element is turned back into a string and bound to the bean class by
				// fastjson.
				item = JSON.parseObject(arrayResult.get(i).toString(),
						AtlasAboutListBean.ShouldPlayItemInfo.class);
				// Items are appended rather than replacing the list, so a repeated load grows it.
				activity.items.add(item);
			}
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.mivazo.networks.request.RaceLoader.RaceListener#onError(int, java.lang.String)
	 */
	@Override
	public void onError(int errorCode, String content) {

	}

}
