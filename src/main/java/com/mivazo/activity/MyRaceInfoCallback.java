/*
 * Restores the introduction text and caches status, name, phone, address and trade from the loaded
 * JSON result on the race activity. Request errors are ignored.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRacePlayInfoRequest;

import org.json.JSONException;
import org.json.JSONObject;

class MyRaceInfoCallback implements MyRacePlayInfoRequest.MyRaceCallback {
    final MyRaceActivity activity;

    MyRaceInfoCallback(MyRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(MyRaceBean bean) {
        try {
            JSONObject json = new JSONObject(bean.getResult());
            activity.introEdit.setText(json.optString("content"));
            // Moves the cursor to the end of the restored text.
            activity.introEdit.setSelection(activity.introEdit.getText().length());
            // pendingCount takes the status value; the submit check compares it with 1.
            activity.pendingCount = json.optInt("status"); // 记录状态
            activity.userName = json.optString("name");
            activity.phone = json.optString("phone");
            activity.address = json.optString("address");
            activity.trade = json.optString("trade");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errCode, String msg) {
    }
}
