/*
 * Fills the complaint activity's reason list from the server reply. Each entry of the datas array
 * becomes a map with name and code keys, which ReasonItemClickListener later reads by position.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ComplainReasonCallback implements RaceLoader.RaceListener{final ComplainDelActivity activity;ComplainReasonCallback(ComplainDelActivity activity){this.activity=activity;}@Override
	public void onRaceLoaded(MyRaceBean mMyRaceBean) {
		// Clearing first stops a repeated load from appending duplicates.
		activity.reasonList.clear();
		// optString gives an empty string for a missing field, and a parse error leaves the list
		// empty or partly filled.
		try {JSONArray array = new JSONObject(mMyRaceBean.getResult()).getJSONArray("datas");for (int i = 0; i < array.length(); i++) {JSONObject obj = array.getJSONObject(i);Map<String,String> item = new HashMap<String,String>();item.put("name", obj.optString("pleadReasonName"));item.put("code", obj.optString("pleadReasonCode"));activity.reasonList.add(item);}
		} catch (JSONException e) {e.printStackTrace();}
	}@Override
	public void onError(int error_code, String error_msg) {}}
