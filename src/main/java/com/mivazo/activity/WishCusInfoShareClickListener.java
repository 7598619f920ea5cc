/*
 * Handles a click inside WishCusInfoActivity's share popup. Every click is first passed to
 * shareHelper with the stored share title, URL and image. The collect and report items then also
 * start their login-gated actions, and the popup is dismissed in every case.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;

class WishCusInfoShareClickListener implements View.OnClickListener {
    final WishCusInfoActivity activity;

    WishCusInfoShareClickListener(WishCusInfoActivity wishCusInfoActivity) {
        activity = wishCusInfoActivity;
    }

    @Override
    public void onClick(View v) {
        String title = "        ";
        activity.shareHelper.share(
                activity,
                activity.findViewById(R.id.story_info_mainlayout),
                v, activity.shareTitle,
                title,
                activity.shareUrl, activity.shareImage);
        switch (v.getId()) {
            case R.id.story_collect_layout:
                // Setting flagA to true allows one automatic login() retry if the matching
                // callback receives error 800.
                activity.flagA = true;
                activity.mode = 2;
                activity.loadCancelAfterLogin();
                break;
            case R.id.story_collect_report:
                activity.flagA = true;
                activity.mode = 3;
                activity.loadOrderAfterLogin();
                break;
            default:
                break;
        }
        activity.sharePopup.dismiss();
    }
}
