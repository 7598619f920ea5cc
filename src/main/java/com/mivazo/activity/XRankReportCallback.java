/*
 * Shows the outcome of a report request on XRankListActivity as a toast: a fixed success message,
 * or the message passed to onError.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceReportRequest;
import com.mivazo.util.ToastUtils;

class XRankReportCallback implements MyRaceReportRequest.MyRaceCallback {
    final XRankListActivity activity;

    XRankReportCallback(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

    @Override
    public void onSuccess(MyRaceBean raceResult) {
        ToastUtils.show(activity, "举报成功");
    }

    @Override
    public void onError(int errorCode, String message) {
        ToastUtils.show(activity, message);
    }
}
