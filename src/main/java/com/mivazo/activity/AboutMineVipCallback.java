/*
 * Decides where the invite-management entry leads once the user's VIP status has been fetched: VIP
 * users open InviteAboutActivity, others see a notice and are sent to VipWebActivity. The
 * activity's fansButton is made clickable again on every reply.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AboutMineVipCallback implements RaceLoader.RaceListener {
    final AboutMineActivity activity;

    AboutMineVipCallback(AboutMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // Runs before parsing, so the button works again even when the JSON cannot be read.
        activity.fansButton.setClickable(true);
        try {
            JSONObject result = new JSONObject(bean.getResult());
            //vipTag":1,  1是vip用户 0不是
            String vipTag = result.optString("vipTag");
            //跳入邀约管理
            if (!vipTag.equals("0")) {
                Intent intent = new Intent(activity.getApplicationContext(),
                        InviteAboutActivity.class);
                activity.startActivity(intent);
            } else {
                ToastUtils.show(activity.getApplicationContext(), "此功能目前只对VIP会员开放哦~");
                Intent fullData = new Intent(activity.getApplicationContext(), VipWebActivity.class);
                activity.startActivity(fullData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String ex) {
        activity.fansButton.setClickable(true);
    }
}
