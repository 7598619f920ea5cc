/*
 * Handles a settlement request from MyGiftActivity. Success toasts "settlement requested" and sets
 * submitting to true. An error toasts the error text and makes giftButton clickable again.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class MyGiftSettleCallback implements RaceLoader.RaceListener {

    final MyGiftActivity activity;

    MyGiftSettleCallback(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean data) {
        ToastUtils.show(activity.getApplicationContext(), "申请结算成功");
        activity.submitting = true;
    }

    @Override
    public void onError(int type, String errorString) {
        ToastUtils.show(activity.getApplicationContext(), errorString);
        activity.giftButton.setClickable(true);
    }

}
