/*
 * Handles the answer to a complaint request. On success it shows the server message, returns
 * RESULT_OK with an empty intent to the caller, and closes ComplainActivity. On error it only
 * shows the error text and the screen stays open.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class ComplainSubmitResultCallback implements RaceLoader.RaceListener {
    final ComplainActivity activity;

    ComplainSubmitResultCallback(ComplainActivity complainActivity) {
        activity = complainActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        ToastUtils.show(activity.getApplicationContext(), bean.getMessage());
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ToastUtils.show(activity.getApplicationContext(), errorMessage);
    }
}
