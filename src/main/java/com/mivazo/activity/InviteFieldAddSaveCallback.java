/*
 * Handles the save result of InviteFieldAddActivity, choosing between reopening the list screen
 * and returning a result.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class InviteFieldAddSaveCallback implements RaceLoader.RaceListener {
    final InviteFieldAddActivity activity;
    InviteFieldAddSaveCallback(InviteFieldAddActivity a) { activity = a; }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        // sourceFrom 1 opens InviteFieldActivity for the stored USERID and closes, with no toast
        // or result; otherwise the edit or add message follows isEdit and RESULT_OK goes back to
        // the caller.
        if (activity.sourceFrom == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), InviteFieldActivity.class);
            intent.putExtra("user_id", PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtils.show(activity.getApplicationContext(), activity.isEdit ? "修改成功" : "添加成功");
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Failure keeps the form open and shows the server message.
     */
    @Override
    public void onError(int errorno, String message) {
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
