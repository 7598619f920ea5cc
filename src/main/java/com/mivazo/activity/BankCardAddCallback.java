/*
 * Callback for the bank card add request. On success it toasts the server message, returns the raw
 * result string as extra "bankcard" with RESULT_OK and finishes the screen. On error it only
 * toasts the message, and the screen stays open.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class BankCardAddCallback implements RaceLoader.RaceListener {

    final BankCardAddActivtiy activity;

    BankCardAddCallback(BankCardAddActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean race) {
        ToastUtils.show(activity.getApplicationContext(), race.getMessage());
        Intent intent = new Intent();
        intent.putExtra("bankcard", race.getResult());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String message) {
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
