/*
 * Handles taps in the topic popup menu. Every tap first goes to the share helper with the topic's
 * share title, content and image. A collect or report tap from a logged-in user sets autoLoad and
 * pendingAction and sends the matching request; otherwise it opens login. The popup is always
 * dismissed at the end.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.AppUtils;

/**
 * 收藏和举报菜单点击
 */
class TopicActionClickListener implements View.OnClickListener {

    TopicActionClickListener(ActivityTopic topic) {
        this.activity = topic;
    }

    final ActivityTopic activity;

    @Override
    public void onClick(View view) {
        // Sharing runs for every clicked view, including the collect and report entries, before
        // the switch picks an action.
        activity.shareHelper.share(activity, activity.findViewById(R.id.story_info_mainlayout),
                view, activity.shareTitle, "        ", activity.shareContent, activity.shareImageUrl);
        switch (view.getId()) {
            case R.id.story_collect_layout:
                boolean loggedIn = AppUtils.isLoggedIn(activity);
                if (loggedIn) {
                    activity.autoLoad = true;
                    // pendingAction is set to 2 for collect before requestSign is sent.
                    activity.pendingAction = 2;
                    activity.requestSign();
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.story_collect_report:
                boolean loggedInReport = AppUtils.isLoggedIn(activity);
                if (loggedInReport) {
                    activity.autoLoad = true;
                    // pendingAction is set to 3 for report before requestJoin is sent.
                    activity.pendingAction = 3;
                    activity.requestJoin();
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
        }
        // The popup is dismissed for any id, including ids the switch does not handle.
        activity.storyPopup.dismiss();
    }
}
