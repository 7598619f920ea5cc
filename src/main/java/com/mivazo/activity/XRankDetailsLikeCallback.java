/*
 * Handles the reply to a like vote on the rank detail. Success gives the invite button a fixed
 * text and the same colour XRankDetailsLoadCallback uses for the already-voted state, and makes it
 * unclickable so it cannot be voted again. An error only toasts the message.
 */
package com.mivazo.activity;

import android.graphics.Color;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.MyRaceVoteRequest;
import com.mivazo.util.ToastUtils;

class XRankDetailsLikeCallback implements MyRaceVoteRequest.MyRaceCallback {
    final XRankDetailsActivity activity;

    XRankDetailsLikeCallback(XRankDetailsActivity xRankDetailsActivity) {
        this.activity = xRankDetailsActivity;
    }

    @Override
    public void onSuccess(MyRaceBean myRaceBean) {
        activity.inviteButton.setText("\u5df2\u8d5e");
        activity.inviteButton.setBackgroundColor(Color.parseColor("#c3c3c3"));
        activity.inviteButton.setClickable(false);
    }

    @Override
    public void onError(int i, String string) {
        ToastUtils.show(activity, string);
    }
}
