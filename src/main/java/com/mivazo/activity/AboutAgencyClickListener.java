/*
 * Handles clicks from the share popup of the about-agency screen. Each click first passes the
 * activity's content title, id and url to its share helper, then shows a toast for the collect or
 * report item, and finally dismisses the popup.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;
import com.mivazo.util.ToastUtils;

class AboutAgencyClickListener implements View.OnClickListener {
    final AboutAgencyActivity activity;

    AboutAgencyClickListener(AboutAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareHelper.share(activity, activity.mainLayout, view, activity.contentTitle, "        ", activity.contentId, activity.contentUrl);
        switch (view.getId()) {
            case R.id.story_collect_layout:
                ToastUtils.show(activity.getApplicationContext(), "收藏成功");
                break;
            case R.id.story_collect_report:
                ToastUtils.show(activity.getApplicationContext(), "举报成功");
                break;
        }
        activity.sharePopup.dismiss();
    }
}
