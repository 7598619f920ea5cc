/*
 * Opens a user's profile from the tapped row.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UserListItemClickListener implements AdapterView.OnItemClickListener {
    final UserListActivity activity;

    UserListItemClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
        // Position indexes the activity's users list directly.
        intent.putExtra("id", activity.users.get(position).getUserId());
        // If HotHeadActivity is already in the task, CLEAR_TOP closes the activities above it
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
