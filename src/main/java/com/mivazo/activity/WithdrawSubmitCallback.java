/*
 * Handles the result of a withdraw submission. Success toasts the server message and closes the
 * activity. An error toasts the message and makes the withdraw button clickable again.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class WithdrawSubmitCallback implements RaceLoader.RaceListener {
    final WithdrawActivity activity;

    WithdrawSubmitCallback(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        ToastUtils.show(activity.getApplicationContext(),bean.getMessage());
        activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        // Restoring clickability lets the user submit again after a failure.
        activity.withdrawButton.setClickable(true);
        ToastUtils.show(activity.getApplicationContext(),message);
    }
}
