/*
 * Replaces the cooperation list with the server result. The result string is read as a JSON array,
 * each element is parsed by fastjson into an item, and the adapter is then told to redraw.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.CooperationBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A null or empty result, or a parse error, leaves the list cleared or partly filled, but the
 * adapter is still notified.
 */
class CooperationListCallback implements RaceLoader.RaceListener{final CooperationActivity activity;CooperationListCallback(CooperationActivity activity){this.activity=activity;}@Override
	public void onRaceLoaded(MyRaceBean bean) {activity.items.clear();if (bean.getResult() != null&& !bean.getResult().equals("")) {JSONArray array;try {array = new JSONArray(bean.getResult());for (int i = 0; i < array.length(); i++) {Object job = array.get(i);CooperationBean.ShouldPlayItemInfo item = JSON.parseObject(job.toString(),CooperationBean.ShouldPlayItemInfo.class);activity.items.add(item);}} catch (JSONException e) {e.printStackTrace();}}activity.adapter.notifyDataSetChanged();}@Override
	public void onError(int error_code, String error_msg) {ToastUtils.show(activity.getApplicationContext(), error_msg);}}
