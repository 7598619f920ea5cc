/*
 * Handles the response to saving a résumé entry. On success it shows a toast chosen by isEdit,
 * returns RESULT_OK and finishes. On error it toasts and stays.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.util.ToastUtils;

class ResumeSaveCallback implements com.mivazo.networks.request.RaceLoader.RaceListener {
    final JobResumeAddActivity activity;

    ResumeSaveCallback(JobResumeAddActivity jobresumeaddactivity) {
        activity = jobresumeaddactivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean data) {
        // isEdit picks which of the two messages is shown, so edits and new entries get different
        // feedback.
        ToastUtils.show(activity.getApplicationContext(), activity.isEdit ? "\u4FEE\u6539\u6210\u529F" : "\u6DFB\u52A0\u6210\u529F");
        Intent intent = new Intent();
        // RESULT_OK is returned to the screen that started this one with code 1000.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String message) {
        // The screen is not finished on error, so the entered data stays for another try.
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
