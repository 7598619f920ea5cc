/*
 * Handles the outcome of a PaymentRequest for PayOrderActivity by closing the loading dialog on
 * error and finishing with an OK result on success.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.networks.request.PaymentRequest;
import com.mivazo.util.ToastUtils;

/**
 * 支付回调结果处理类
 *
 */
class PayResultCallback implements PaymentRequest.PaymentListener {
    private final PayOrderActivity activity;

    /*package*/ PayResultCallback(final PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
        }
        // Error code 2000 closes the dialog without a toast. Every other code also shows the
        // server message.
        if (errorCode != 2000) {
            ToastUtils.show(activity.getApplicationContext(), msg);
        }
    }


    @Override
    public void onSuccess() {
        ToastUtils.show(activity.getApplicationContext(), "支付成功");
        Intent intent = new Intent();
        // Result -1 is RESULT_OK, which tells the screen that started PayOrderActivity that the
        // payment went through.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
