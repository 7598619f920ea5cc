/*
 * Handles the coin-balance reply for the gift menu: it reads coinNum from the result's "data"
 * object, stores it on the shared GiftMenuActivity and shows it in coinView. Errors from the
 * request are ignored.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import org.json.JSONException;
import org.json.JSONObject;

class GiftMenuCoinCallback implements RaceLoader.RaceListener {
    final GiftMenuActivity activity;

    GiftMenuCoinCallback(GiftMenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        try
        {
            JSONObject object = new JSONObject(myRaceBean.getResult()).getJSONObject("data");

            // A missing coinNum becomes 0. A result that isn't valid JSON is only logged, and the
            // old balance stays on screen.
            activity.coinNum = object.optLong("coinNum", 0);

            activity.coinView.setText(activity.coinNum + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s)
    {

    }
}
