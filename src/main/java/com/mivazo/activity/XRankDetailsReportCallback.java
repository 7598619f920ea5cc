/*
 * Toasts a fixed message when a report on the rank detail succeeds, and the server's message when
 * it fails. Unlike the ActivityTopic report callback, error code 800 gets no login handling here.
 */
package com.mivazo.activity;

import android.widget.Toast;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceReportRequest;

class XRankDetailsReportCallback implements MyRaceReportRequest.MyRaceCallback {
    final XRankDetailsActivity activity;

    XRankDetailsReportCallback(XRankDetailsActivity xRankDetailsActivity) {
        this.activity = xRankDetailsActivity;
    }

    @Override
    public void onSuccess(MyRaceBean myRaceBean) {
        Toast.makeText(activity.getApplicationContext(),"\u4e3e\u62a5\u6210\u529f",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int i, String s) {
        Toast.makeText(activity.getApplicationContext(),s,Toast.LENGTH_SHORT).show();
    }
}
