/*
 * Handles the delete request from InviteFieldAddActivity: success toasts a deleted message,
 * returns RESULT_OK and closes, while failure only shows the message.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class InviteFieldAddDeleteCallback implements RaceLoader.RaceListener {
    final InviteFieldAddActivity activity;
    InviteFieldAddDeleteCallback(InviteFieldAddActivity a) { activity = a; }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        ToastUtils.show(activity.getApplicationContext(), "删除成功");
        Intent intent = new Intent();
        // The intent carries no data; only the OK result code reports the deletion.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(int errorno, String message) {
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
