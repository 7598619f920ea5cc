/*
 * Fills RefunActivity's reasons list from a loaded response. Each element of the datas array
 * becomes a map with name and code keys, which RefundReasonItemClickListener reads by position.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RefundReasonCallback implements RaceLoader.RaceListener {

    final RefunActivity refundActivity;

    RefundReasonCallback(RefunActivity refundActivity) {
        this.refundActivity = refundActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // Clearing first keeps a reload from duplicating entries. If parsing fails partway, the
        // list keeps only the entries added before the failure.
        refundActivity.reasons.clear();
        try {
            JSONObject jsonObject = new JSONObject(bean.getResult());
            JSONArray datas = jsonObject.getJSONArray("datas");
            for (int i = 0; i < datas.length(); i++) {
                JSONObject data = datas.getJSONObject(i);
                Map map = new HashMap();
                // optString returns an empty string for a missing key instead of throwing, so one
                // incomplete entry does not stop the loop.
                map.put("name", data.optString("pleadReasonName"));
                map.put("code", data.optString("pleadReasonCode"));
                refundActivity.reasons.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {

    }
}
