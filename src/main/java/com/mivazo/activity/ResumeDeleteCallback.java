/*
 * Handles the response to a résumé entry delete. On success it toasts and returns RESULT_OK, so
 * the list screen reloads. On error it toasts the message and stays.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.util.ToastUtils;

class ResumeDeleteCallback implements com.mivazo.networks.request.RaceLoader.RaceListener {
    final JobResumeAddActivity activity;

    ResumeDeleteCallback(JobResumeAddActivity jobresumeaddactivity) {
        activity = jobresumeaddactivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean data) {
        // Same exit as saving: a toast, RESULT_OK, then finish.
        ToastUtils.show(activity.getApplicationContext(), "\u5220\u9664\u6210\u529F");
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String message) {
        // The screen stays open on error, so the user can retry.
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
