/*
 * Handles the follow request result. It re-arms the follow button's hasMore guard and toggles the
 * top bar button between its two states.
 */
package com.mivazo.activity;

import com.mivazo.R;
import com.mivazo.bean.ReviewBean;
import com.mivazo.networks.request.AttentionUserRequest;
import com.mivazo.util.ToastUtils;

class FollowResultCallback implements AttentionUserRequest.ReviewListener {
   final  DynamicDetailsActivtiy activity;

    FollowResultCallback(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReviewBean reviewBean, boolean loadsuccess) {
        activity.hasMore = true;
        // selectedIndex 1 means the button showed the follow label; after success it becomes 0 and
        // shows the unfollow label with the checkcode_timer_1 background. From 0 it flips back to
        // 1 with the follow label and hotlist_hand_1.
        if (activity.selectedIndex == 1) {
            activity.selectedIndex = 0;
            activity.topBar.setTopicReleaseVisibility("取消关注");
            activity.topBar.setTopicReleaseback(R.drawable.checkcode_timer_1);
        } else {
            activity.selectedIndex = 1;
            activity.topBar.setTopicReleaseVisibility("关注TA");
            activity.topBar.setTopicReleaseback(R.drawable.hotlist_hand_1);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Re-arms FollowClickListener so a later tap can retry.
        activity.hasMore = true;
        ToastUtils.show(activity, message);
    }
}
