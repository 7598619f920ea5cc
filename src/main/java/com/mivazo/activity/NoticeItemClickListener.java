/*
 * Opens NoticeDetailsActivity for a tapped wish-list row, passing that item's id. Taps are ignored
 * while selectedTab is 1, the edit mode set by ManageToggleClickListener. The row position indexes
 * wishItems directly, with no header offset.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class NoticeItemClickListener implements OnItemClickListener {

    final OneiromancyFragmentActivity activity;

    NoticeItemClickListener(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (activity.selectedTab == 0) {
            Intent intent = new Intent(activity.getApplicationContext(),
                    NoticeDetailsActivity.class);
            intent.putExtra("id", activity.wishItems.get(position).getId());
            activity.startActivity(intent);
        }
    }
}
