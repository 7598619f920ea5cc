/*
 * RaceLoader listener for the order-details screen. A success toasts the server's message, returns
 * RESULT_OK to the caller and closes the screen. An error only toasts its message and keeps the
 * screen open.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class OrderDetCancelResponseCallback implements RaceLoader.RaceListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetCancelResponseCallback(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        ToastUtils.show(orderDetActivity.getApplicationContext(), bean.getMessage());
        Intent intent = new Intent();
        // setResult must come before finish for the result to be delivered; RESULT_OK with an
        // empty intent is the only signal the caller receives.
        orderDetActivity.setResult(Activity.RESULT_OK, intent);
        orderDetActivity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.show(orderDetActivity.getApplicationContext(), errorMsg);
    }
}
