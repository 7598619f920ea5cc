/*
 * Sends a follow request for the post author when a logged-in user taps follow, or opens
 * LoginActivity otherwise.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;

class FollowClickListener implements View.OnClickListener {
    final DynamicDetailsActivtiy activity;

    FollowClickListener(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLoggedIn(activity)) {
            // hasMore acts as an in-flight guard: it is cleared here and FollowResultCallback sets
            // it true again on success or error.
            if (activity.hasMore) {
                activity.hasMore = false;
                activity.followRequest.followUser(activity.userId, ApiUrls.requestCodeOne);
            }
        } else {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(loginIntent);
        }
    }
}
