/*
 * Reads the "id" field from the JSON result and stores it in the activity's message. It then sends
 * a purchase request with that id. A missing or empty id, or a request error, shows a toast and
 * makes the send button clickable again.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader.RaceListener;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//获取支付id
class SendRebPayIdCallback implements RaceListener {

    SendRebPayIdCallback(SendRebActivity activity) {
        this.activity = activity;
    }

    final SendRebActivity activity;

    @Override
    public void onRaceLoaded(MyRaceBean voteBean) {
        try {
            JSONObject jsonObject = new JSONObject(voteBean.getResult());
            // optString returns "" for a missing key, so the empty check is what rejects a missing
            // id.
            if (jsonObject.optString("id") != null && !jsonObject.optString("id").equals("")) {
                activity.message = jsonObject.getString("id");
                // The stored id is the first argument of requestPurchase.
                activity.walletRequest.requestPurchase(activity.message, ApiUrls.requestCodeFortySix, "", 1);
            } else {
                ToastUtils.show(activity.getApplicationContext(), "支付Id出错");
                activity.sendButton.setClickable(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int status, String messageResult) {
        ToastUtils.show(activity.getApplicationContext(), messageResult);
        activity.sendButton.setClickable(true);
    }

}
