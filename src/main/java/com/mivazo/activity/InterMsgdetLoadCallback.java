/*
 * Fills the message-detail screen from the race loader. On success it shows the detail views,
 * copies fields from the result JSON into the text views, and parses the sender into the
 * activity's user and token for use by the chat button. On error, status 1 hides all three view
 * groups and shows a dialog whose buttons lead to the web activity or close the screen. Any other
 * status shows the error message as a toast.
 */
package com.mivazo.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ActionDialogs;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InterMsgdetLoadCallback implements RaceLoader.RaceListener {
    final InterMsgdetActivity activity;

    InterMsgdetLoadCallback(InterMsgdetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean detail) {
        try {
            activity.notVipLayout.setVisibility(View.GONE);
            activity.vipScroll.setVisibility(View.VISIBLE);
            activity.yesVipButton.setVisibility(View.VISIBLE);
            // The views are made visible before parsing begins, so if parsing fails they stay
            // shown with whatever text was already set.
            JSONObject object = new JSONObject(detail.getResult());
            activity.nameText.setText(object.optString("playName"));
            activity.timeText.setText(object.optString("showTime"));
            activity.addressText.setText(object.optString("viewAddress"));
            activity.perText.setText(object.optString("contactor"));
            activity.poText.setText(object.optString("mobile"));
            activity.remarkText.setText(object.optString("remark"));
            // Unlike optString above, getString throws if sender is missing. The sender and its
            // user id (token) are what the chat button needs.
            activity.user = JSON.parseObject(object.getString("sender"), HomeListBean.User.class);
            activity.token = activity.user.getUserId();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int statusCode, String error_msg) {
        if (statusCode == 1) {
            activity.notVipLayout.setVisibility(View.GONE);
            activity.vipScroll.setVisibility(View.GONE);
            activity.yesVipButton.setVisibility(View.GONE);
            ActionDialogs.showActionDialogWithButtons(activity, "温馨提示", error_msg, "去开通", "再想想", new InterMsgdetDialogCallback(this));
        } else {
            ToastUtils.show(activity.getApplicationContext(), error_msg);
        }
    }
}
