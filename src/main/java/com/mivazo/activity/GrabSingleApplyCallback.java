/*
 * Handles the reply to GrabSingleActivity's apply request. Success only shows a confirmation
 * toast, while an error makes readerText clickable again and shows the server message.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class GrabSingleApplyCallback implements RaceLoader.RaceListener {
    final GrabSingleActivity activity;

    GrabSingleApplyCallback(GrabSingleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        ToastUtils.show(activity.getApplicationContext(), "发送申请成功，请等待需求方邀约" );
    }

    @Override
    public void onError(int i, String s)
    {
        // Restoring clickability lets the user retry after a failure. Success leaves readerText as
        // it was.
        activity.readerText.setClickable(true);

        ToastUtils.show(activity.getApplicationContext(), s);
    }
}
