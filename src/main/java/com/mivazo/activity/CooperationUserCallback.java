/*
 * Stores the customer-service details for the web screen. showTime is saved in preferences as
 * viptime, csuser becomes the activity's author, and ysjPhone becomes its phone, which
 * ServiceDialogClickListener uses for chat and calls.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getString throws when csuser is absent, so author and phone stay unset while viptime is already
 * saved.
 */
class CooperationUserCallback implements RaceLoader.RaceListener{final CooperationWebActivity activity;CooperationUserCallback(CooperationWebActivity activity){this.activity=activity;}@Override
	public void onRaceLoaded(MyRaceBean mMyRaceBean) {try {JSONObject jsonObject = new JSONObject(mMyRaceBean.getResult());PrefsHelper.saveString(activity.getApplicationContext(), "viptime",jsonObject.optString("showTime"));activity.author = JSON.parseObject(jsonObject.getString("csuser").toString(),HomeListBean.User.class);activity.phone = jsonObject.optString("ysjPhone");} catch (JSONException e) {e.printStackTrace();}}@Override
	public void onError(int error_code, String error_msg) {}}
