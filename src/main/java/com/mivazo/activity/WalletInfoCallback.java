/*
 * Fills the wallet screen from the race loader's result. The result string is parsed as JSON, the
 * totals and card count go into text views, the spendable amount goes into balance, and the
 * bankcards array rebuilds bankCards. Loader errors show a toast.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.BankListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WalletInfoCallback implements RaceLoader.RaceListener {
    final MyWalletActivity activity;

    WalletInfoCallback(MyWalletActivity myWalletActivity) {
        activity = myWalletActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        try {
            JSONObject jSONObject = new JSONObject(myRaceBean.getResult());
            // optString and optLong return an empty string or 0 for missing keys, so an absent
            // field blanks the text or zeroes the balance instead of throwing.
            activity.payText.setText(jSONObject.optString("totalMoney"));
            activity.payOText.setText(jSONObject.optString("availableMoney"));
            activity.backCountText.setText(jSONObject.optString("bankcardNum") + "张");
            activity.balance = jSONObject.optLong("canUserMoney");
            // The list is cleared before it is refilled, so a repeated load replaces the cards
            // rather than duplicating them. A JSONException keeps whatever was added before it.
            activity.bankCards.clear();
            if (!(jSONObject.optString("bankcards") == null || jSONObject.optString("bankcards").equals(""))) {
                JSONArray jSONArray = jSONObject.getJSONArray("bankcards");
                for (int i = 0; i < jSONArray.length(); i++) {
                    // Each card object is turned back into text and parsed with fastjson into a
                    // ShouldPlayItemInfo bean.
                    activity.bankCards.add(JSON.parseObject(jSONArray.getJSONObject(i).toString(), BankListBean.ShouldPlayItemInfo.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String str) {
        ToastUtils.show(activity.getApplicationContext(), str);
    }
}
