/*
 * Parses the VIP info result as JSON, saves and shows its 'showTime' value, and stores the
 * 'csuser' object as the activity's user for VipChatClickListener.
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
 * Callback of network request for Vip user info.
 */
class VipUserInfoCallback implements RaceLoader.RaceListener {
    final VipWebActivity activity;

    VipUserInfoCallback(VipWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        try {
            JSONObject result = new JSONObject(myRaceBean.getResult());

            // optString gives an empty string when 'showTime' is absent, so prefs and vipText are
            // still written.
            PrefsHelper.saveString(activity.getApplicationContext(), "viptime", result.optString("showTime"));
            activity.vipText.setText(result.optString("showTime"));
            //客服
            activity.user = JSON.parseObject(result.getString("csuser").toString(), HomeListBean.User.class);
        } catch (JSONException e) {
            // Steps already done stay in place, and activity.user keeps its earlier value.
            e.printStackTrace();
        }
    }

    /**
     * Errors leave vipText and user unchanged.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
