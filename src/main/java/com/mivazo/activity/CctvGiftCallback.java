/*
 * Reads the gift section of a response for CctvMainActivity and, when its status is 1, shows the
 * gift dialog with its content. A missing status counts as 0 and shows nothing. A missing gift
 * object or content, or bad JSON, only prints a stack trace. Request errors are ignored.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import org.json.JSONException;
import org.json.JSONObject;

class CctvGiftCallback implements RaceLoader.RaceListener {
    final CctvMainActivity activity;

    CctvGiftCallback(CctvMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        try {
            JSONObject response = new JSONObject(myRaceBean.getResult());
            JSONObject giftInfo = response.getJSONObject("gift");
            int status = giftInfo.optInt("status", 0);
            if (status == 1) {
                activity.showGiftDialog(giftInfo.getString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {

    }
}
