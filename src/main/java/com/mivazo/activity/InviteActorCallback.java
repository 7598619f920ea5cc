/*
 * Handles the result of the actor invitation request: success shows an invite-succeeded toast and
 * closes InviteActorActivity, while an error shows the server message and leaves the screen open.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

/**
 * 邀请演员完成
 */
class InviteActorCallback implements RaceLoader.RaceListener {
    final InviteActorActivity activity;
    InviteActorCallback(InviteActorActivity a) { activity = a; }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        ToastUtils.show(activity.getApplicationContext(), "邀请成功");
        activity.finish();
    }

    @Override
    public void onError(int errorno, String message) {
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
