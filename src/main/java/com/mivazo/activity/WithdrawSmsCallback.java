/*
 * Handles the reply to the SMS code request. On success it toasts the mobile number of the
 * selected bank card, starts codeTimer and makes the get-code button unclickable. On error it only
 * toasts the message.
 */
package com.mivazo.activity;

import com.mivazo.listener.ResponseListener;
import com.mivazo.util.ToastUtils;

class WithdrawSmsCallback implements ResponseListener<Object> {
    final WithdrawActivity activity;

    WithdrawSmsCallback(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // selectedIndex must be a valid index into bankCards when the reply arrives.
        ToastUtils.show(activity.getApplicationContext(), "\u9a8c\u8bc1\u7801\u53d1\u9001\u81f3" + activity.bankCards.get(activity.selectedIndex).getMobile());
        activity.codeTimer.start();
        activity.getCodeButton.setClickable(false);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(activity.getApplicationContext(), msg);
    }
}
