/*
 * Toggles the wish list between normal mode (selectedTab 0, button 管理 "manage") and edit mode
 * (selectedTab 1, button 取消 "cancel") and pushes the mode into wishAdapter. A user who is not
 * logged in is sent to LoginActivity instead.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivazo.util.AppUtils;

class ManageToggleClickListener implements OnClickListener {

    final OneiromancyFragmentActivity activity;

    ManageToggleClickListener(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
            if (activity.selectedTab == 0) {
                activity.selectedTab = 1;
                activity.releaseButton.setText("取消");
            } else {
                activity.selectedTab = 0;
                activity.releaseButton.setText("管理");
            }
            // NoticeItemClickListener also reads selectedTab and opens details only in mode 0, so
            // rows cannot be opened while editing.
            activity.wishAdapter.setEditMode(activity.selectedTab);
            activity.wishAdapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(activity.getApplicationContext(),
                    LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
