/*
 * Handles clicks inside WishListInfoActivity's share popup. Each click goes to shareHelper with
 * nameText, objectIdText and timeText, which WishListDataCallback fills with the title, content
 * and share URL. The collect and report items then start their actions, and the popup is
 * dismissed.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;

class WishListClickListener implements View.OnClickListener {
    final WishListInfoActivity activity;

    WishListClickListener(WishListInfoActivity wishListInfoActivity) {
        activity = wishListInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareHelper.share(
                activity,
                activity.findViewById(R.id.story_info_mainlayout),
                v, activity.nameText,
                activity.objectIdText,
                activity.timeText, "");

        switch (v.getId()) {
            case R.id.story_collect_layout:
                // Setting flag to true allows one automatic login() retry in the matching callback
                // on error 800.
                activity.flag = true;
                activity.mode = 2;
                activity.toggleCollectAfterLogin();
                break;
            case R.id.story_collect_report:
                activity.flag = true;
                activity.mode = 3;
                activity.reportAfterLogin();
                break;
            default:
                break;
        }
        activity.sharePopup.dismiss();
    }
}
