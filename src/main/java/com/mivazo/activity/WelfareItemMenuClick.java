/*
 * Handles taps in the share popup. Each tap goes to shareHelper with the current share fields. The
 * collect-layout row also calls praiseStory and the report row calls favoriteStory. The popup is
 * dismissed after every tap.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;

/**
 * Share panel click callback.
 */

class WelfareItemMenuClick implements View.OnClickListener {
    final WelfareItemActivity activity;

    WelfareItemMenuClick(WelfareItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareHelper.share(activity,
                activity.findViewById(R.id.story_info_mainlayout), v,
                activity.shareTitle,
                activity.shareDesc,
                activity.shareUrl,
                activity.shareImage);
        switch (v.getId()) {
            case R.id.story_collect_layout:
                // canRequest is set true before each of these calls.
                activity.canRequest = true;
                activity.praiseStory();
                break;
            case R.id.story_collect_report:
                activity.canRequest = true;
                activity.favoriteStory();
                break;
            default:
                break;
        }
        activity.sharePopup.dismiss();
    }
}
