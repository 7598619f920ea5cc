/*
 * Opens NoticeDetailsActivity for a tapped topic row, mapping the list position to topicItems
 * differently depending on whether adItems has entries.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class NoticeItemOffsetClickListener implements OnItemClickListener {

    final OneiromancyFragmentActivity activity;

    NoticeItemOffsetClickListener(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Without ads, positions map one to one; positions at or past the end of topicItems are
        // ignored.
        if (position < activity.topicItems.size() && activity.adItems.size() == 0) {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(),
                    NoticeDetailsActivity.class);
            intent.putExtra(
                    "id",
                    activity.topicItems.get(position).getId());
            activity.startActivity(intent);
        } else if (position > 0 && position <= activity.topicItems.size() && activity.adItems.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(),
                    NoticeDetailsActivity.class);
            intent.putExtra(
                    "id",
                    activity.topicItems.get(position - 1).getId());
            activity.startActivity(intent);
        }
    }
}
