/*
 * Handles a tap on an entry of the XRankDetailsActivity share popup. Every tap first goes to
 * shareHelper together with the tapped view and the activity's share fields. The report entry also
 * follows the user when logged in, or opens LoginActivity otherwise. The popup is dismissed after
 * any tap.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.AppUtils;

class XRankDetailsActionListener implements View.OnClickListener{
    final XRankDetailsActivity activity;

    XRankDetailsActionListener(XRankDetailsActivity xRankDetailsActivity) {
        activity = xRankDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareHelper.share(activity, activity.findViewById(R.id.story_info_mainlayout), v, activity.nameSuffix, activity.subtitle, activity.bannerUrl, activity.titleText);
        switch (v.getId()) {
            case R.id.story_collect_report:
                if (AppUtils.isLoggedIn(activity)) {
                    activity.followUser();

                } else {//如果没登录
                    Intent intent = new Intent(activity,
                            LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
        activity.sharePopup.dismiss();
    }
}
