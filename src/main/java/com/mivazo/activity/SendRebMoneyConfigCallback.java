/*
 * Reads the red packet limits from the response's JSON result into the activity's maxAmount and
 * minAmount. The amount watcher and the send listener check those limits.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader.RaceListener;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//请求红包上下限配置
class SendRebMoneyConfigCallback implements RaceListener {

    SendRebMoneyConfigCallback(SendRebActivity activity) {
        this.activity = activity;
    }

    final SendRebActivity activity;

    @Override
    public void onRaceLoaded(MyRaceBean voteBean) {
        try {
            JSONObject mJsonObject = new JSONObject(voteBean.getResult());
            // optInt gives 0 when a key is missing or not numeric, so a missing limit becomes 0.
            activity.maxAmount = mJsonObject.optInt("maxMoney");
            activity.minAmount = mJsonObject.optInt("minMoney");
        } catch (JSONException e) {
            // Malformed JSON leaves both limits at their previous values.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int status, String messageResult) {
        ToastUtils.show(activity.getApplicationContext(), messageResult);
    }

}
