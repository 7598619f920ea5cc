/*
 * On success, parses the result JSON into a BankListBean.ShouldPlayItemInfo with fastjson,
 * serializes it again and returns it as extra "bankcard" with RESULT_OK before finishing. On error
 * it makes submitButton clickable again, since the submit click disables it, and toasts the
 * message.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.BankListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class BankCardBindCallback implements RaceLoader.RaceListener {

    final BankCardAddActivtiy activity;

    BankCardBindCallback(BankCardAddActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean race) {
        BankListBean.ShouldPlayItemInfo info = JSON.parseObject(race.getResult(), BankListBean.ShouldPlayItemInfo.class);
        Intent intent = new Intent();
        // Parsing and then serializing means the returned JSON holds only the fields the bean
        // maps, not the raw server text.
        intent.putExtra("bankcard", JSON.toJSONString(info));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.submitButton.setClickable(true);
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
