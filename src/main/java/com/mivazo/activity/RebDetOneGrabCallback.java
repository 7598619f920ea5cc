/*
 * Handles the reply to a grab on RebDetOneActivity. A readable reply builds a RebateDetailPopup
 * from its status and money, keeps it on the activity and shows it. An unreadable reply logs,
 * makes lqButton clickable again and shows a toast asking to retry.
 */
package com.mivazo.activity;

import android.view.Gravity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.RebateDetailPopup;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RebDetOneGrabCallback implements RaceLoader.RaceListener {

    private final RebDetOneActivity rebDetOneActivity;

    RebDetOneGrabCallback(RebDetOneActivity rebDetOneActivity) {
        this.rebDetOneActivity = rebDetOneActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        try {
            JSONObject object = new JSONObject(bean.getResult());
            // status falls back to 1 when missing, and money is passed as the string found, or
            // empty if absent.
            rebDetOneActivity.popup = new RebateDetailPopup(rebDetOneActivity.getApplicationContext(),
                    object.optInt("status", 1), "恭喜您，抢到", object.optString("money"));
            // lqButton only supplies the window to attach to. Gravity.CENTER with offsets 0 and 0
            // centres the popup in that window.
            rebDetOneActivity.popup.showAtLocation(rebDetOneActivity.lqButton, Gravity.CENTER, 0, 0);
        } catch (JSONException e) {
            e.printStackTrace();
            rebDetOneActivity.lqButton.setClickable(true);
            ToastUtils.show(rebDetOneActivity.getApplicationContext(), "数据异常，请重试");
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Only a failure (this or an unreadable reply) makes lqButton clickable again, so the user
        // can retry.
        rebDetOneActivity.lqButton.setClickable(true);
        ToastUtils.show(rebDetOneActivity.getApplicationContext(), errorMsg);
    }
}
