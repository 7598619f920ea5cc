/*
 * Reports the result of a notice application request to NoticeDetailsActivity. Success shows a
 * confirmation toast, and failure shows the server's message.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class NoticeApplyCallback implements RaceLoader.RaceListener {
    final NoticeDetailsActivity activity;

    NoticeApplyCallback(NoticeDetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean ratBean) {
        ToastUtils.show(activity.getApplicationContext(), "发送申请成功，请等待需求方邀约");
    }

    @Override
    public void onError(int errorNumber, String errorMessages) {
        // Only the error path makes ypSliaoText clickable again. After a success it keeps whatever
        // state it had.
        activity.ypSliaoText.setClickable(true);
        ToastUtils.show(activity.getApplicationContext(), errorMessages);
    }
}
