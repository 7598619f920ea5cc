/*
 * Click handler for the items in the play detail share popup. Every click first passes the clicked
 * view and the play's title, introduction, share url and thumbnail to the share helper. It then
 * handles collect and report, and last it always dismisses the popup.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.AppUtils;

class PlayDetlShareClickListener implements View.OnClickListener {

    final PlayDetlOneActivity activity;

    PlayDetlShareClickListener(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareHelper.share(activity,
                activity.findViewById(R.id.story_info_mainlayout),
                view,
                activity.playTitle,
                activity.introduction,
                activity.shareUrl,
                activity.thumbUrl);

        // Ids other than the two below fall through with nothing done beyond the share call.
        switch (view.getId()) {
            case R.id.story_collect_layout:
                // Both branches check login first. Without a login they open the login screen and
                // start no request.
                if (AppUtils.isLoggedIn(activity)) {
                    activity.needReload = true;
                    // needReload lets the result callback retry once after a session error.
                    // pendingType 2 marks collect and 3 marks report.
                    activity.pendingType = 2;
                    activity.requestFavoriteList();
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.story_collect_report:
                if (AppUtils.isLoggedIn(activity)) {
                    activity.needReload = true;
                    activity.pendingType = 3;
                    activity.requestCommentList();
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
        }
        // Dismissed after the switch in every case, including after the login screen was started.
        activity.sharePopup.dismiss();
    }
}
