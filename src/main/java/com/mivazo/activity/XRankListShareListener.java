/*
 * Handles a tap in the XRankListActivity share popup. shareHelper always receives the tapped view
 * along with the stored title, content, link and image. The report entry also reports when the
 * user is logged in, or opens LoginActivity otherwise, and the popup closes after every tap.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.AppUtils;

class XRankListShareListener implements View.OnClickListener {
    final XRankListActivity activity;

    XRankListShareListener(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareHelper.share(activity, activity.findViewById(R.id.story_info_mainlayout), v, activity.contentText, activity.phoneText, activity.titleText, activity.nameText);
        switch (v.getId()) {
            case R.id.story_collect_report:
                if (AppUtils.isLoggedIn(activity)) {
                    activity.reportWithLogin();

                } else {//如果没登录
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
        activity.sharePopup.dismiss();
    }
}
