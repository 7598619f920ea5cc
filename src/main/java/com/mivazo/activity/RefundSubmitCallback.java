/*
 * Handles the result of the refund submission. On success it shows the server message, returns
 * RESULT_OK and finishes RefunActivity. On error it only shows the message, leaving the screen
 * open for another try.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class RefundSubmitCallback implements RaceLoader.RaceListener {

    final RefunActivity refundActivity;

    RefundSubmitCallback(RefunActivity refundActivity) {
        this.refundActivity = refundActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        ToastUtils.show(refundActivity.getApplicationContext(), bean.getMessage());
        Intent intent = new Intent();
        // The empty intent carries no data, so the caller sees only the OK result.
        refundActivity.setResult(Activity.RESULT_OK, intent);
        refundActivity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(refundActivity.getApplicationContext(), msg);
    }
}
