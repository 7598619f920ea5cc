/*
 * Opens the role popup over the role grid. The grid has one extra cell after the roles, and
 * clicking it starts a new role. Clicking any other cell loads that role into the popup for
 * editing. Each click installs a fresh result callback that writes back into the activity's
 * inviteList.
 */
package com.mivazo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class OneiromancyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final OneiromancyActivity activity;

    OneiromancyItemClickListener(OneiromancyActivity oneiromancyActivity) {
        activity = oneiromancyActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extra cell's position equals inviteList.size(). With two roles, positions 0 and 1
        // edit a role and position 2 adds one.
        if (position == activity.inviteList.size()) {
            activity.imagePicker.showAtLocation(activity.inviteGrid,
                    Gravity.CENTER, 0, 0);
            // reset runs on each add so the popup does not show fields left from an earlier role.
            activity.imagePicker.reset();

            activity.imagePicker.setResultCallback(new OneiromancyRoleCallback(this));

        } else {
            activity.imagePicker.showAtLocation(activity.inviteGrid,
                    Gravity.CENTER, 0, 0);
            activity.imagePicker.bindRole(activity.inviteList.get(position));

            activity.imagePicker.setResultCallback(new RoleEditCallback(this, position));
        }
    }
}
