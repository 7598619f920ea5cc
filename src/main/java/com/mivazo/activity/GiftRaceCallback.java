/*
 * Fills HotHeadActivity's gift list and coin balance from a race-loader result. The result string
 * is parsed as a JSON object that holds a "datas" array of gift items and a "data" object with
 * coinNum.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.GiftItmeBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftRaceCallback implements RaceLoader.RaceListener {
    final HotHeadActivity activity;

    GiftRaceCallback(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        try {
            // The list is cleared before parsing, so a result that fails early leaves it empty
            // rather than holding stale gifts.
            activity.giftList.clear();
            JSONObject result = new JSONObject(bean.getResult());
            JSONArray array = result.getJSONArray("datas");
            JSONObject dataObj = result.getJSONObject("data");
            // A missing coinNum key gives 0. It is read before the items, so it is updated even
            // when an item later fails.
            activity.coinNum = dataObj.optLong("coinNum", 0);
            for (int i = 0; i < array.length(); i++) {
                GiftItmeBean.ShouldPlayItemInfo listBean = JSON
                        .parseObject(array.get(i).toString(),
                                GiftItmeBean.ShouldPlayItemInfo.class);
                activity.giftList.add(listBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
    }
}
