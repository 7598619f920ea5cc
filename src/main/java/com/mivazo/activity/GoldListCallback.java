/*
 * Handles the coin list response. It parses the JSON result, shows the coin balance and replaces
 * the list contents.
 */
package com.mivazo.activity;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.JGoldListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.util.ToastUtils;

class GoldListCallback implements com.mivazo.networks.request.RaceLoader.RaceListener {
    final JGoldListActivity activity;

    GoldListCallback(JGoldListActivity jgoldlistactivity) {
        activity = jgoldlistactivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // Each load clears the list first, so items hold only this response's coinList and never
        // an appended copy.
        activity.items.clear();
        JGoldListBean.ShouldPlayListResult result = JSON.parseObject(bean.getResult(), JGoldListBean.ShouldPlayListResult.class);
        // The count is turned into a String because passing an int to setText would be read as a
        // string resource id.
        activity.coinNumText.setText((new StringBuilder()).append(result.getCoinNum()).toString());
        activity.items.addAll(result.getCoinList());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
        // On error the list and balance keep whatever they showed before, and only the message is
        // toasted.
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
