/*
 * Updates OtherHeadActivity's follow button after a follow request succeeds, using the activity's
 * scrollY field as the follow flag. A failure only shows the server message.
 */
package com.mivazo.activity;

import android.graphics.Color;

import com.mivazo.bean.ReviewBean;
import com.mivazo.networks.request.AttentionUserRequest;
import com.mivazo.util.ToastUtils;

//跟随回调
class FollowCallback implements AttentionUserRequest.ReviewListener {
    private final OtherHeadActivity activity;

    /*package*/
    FollowCallback(final OtherHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReviewBean bean, boolean isRefresh) {
        // scrollY flips on each success: 1 becomes 0 with the followed label in grey, and any
        // other value becomes 1 with the +follow label. This matches the values
        // OtherHeadHomeListCallback sets.
        if (activity.scrollY == 1) {
            activity.scrollY = 0;
            activity.attButton.setText("已关注");
            activity.attButton.setTextColor(Color.parseColor("#999999"));
        } else {
            activity.scrollY = 1;
            activity.attButton.setText("+关注");
            activity.attButton.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        ToastUtils.show(activity, msg);
    }
}
