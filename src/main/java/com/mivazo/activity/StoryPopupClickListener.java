/*
 * Handles taps inside HotHeadActivity's share popup. The report item files a report for
 * activity.userId when the user is logged in and opens login otherwise; every other item goes to
 * the share helper with the activity's share title, content, URL and image.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;

class StoryPopupClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    StoryPopupClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.story_collect_report:
                if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
                    activity.reportRequest.report(ApiUrls.requestCodeEight, activity.userId);
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            default:
                activity.shareHelper.share(activity, activity.findViewById(R.id.story_info_mainlayout), v, activity.shareTitle, activity.shareContent, activity.shareUrl, activity.shareImageUrl);
                break;
        }
        // The popup is dismissed after either branch, including the one that opens the login
        // screen.
        activity.sharePopup.dismiss();
    }
}
