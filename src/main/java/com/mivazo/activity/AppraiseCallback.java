/*
 * Handles the response to a review submission from AppraiseActyivity. On success it shows a
 * success toast, returns RESULT_OK to the caller and closes the screen. On failure it shows the
 * message and the screen stays open.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class AppraiseCallback implements RaceLoader.RaceListener {
    final AppraiseActyivity activity;

    AppraiseCallback(AppraiseActyivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        ToastUtils.show(activity.getApplicationContext(), "评价成功");
        // An empty Intent is still passed, so the caller receives RESULT_OK with non-null data.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int returnCode, String message) {
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
