/*
 * Opens the topic screen for a tapped activity with status 1 and passes its id; any other status
 * shows a toast saying the activity has ended.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.util.ToastUtils;

class AllActItemClickListener implements AdapterView.OnItemClickListener {
    final AllActActivity activity;

    AllActItemClickListener(AllActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past items.size() are ignored, so rows beyond the data never index the
        // list.
        if (position < activity.items.size()) {//点击
            if (activity.items.get(position).getStatus() == 1) {
                Intent intent = new Intent(activity.getApplicationContext(), ActivityTopic.class);
                intent.putExtra("activityId", activity.items.get(position).getId());
                activity.startActivity(intent);
            } else {
                ToastUtils.show(activity.getApplicationContext(), "活动已结束哦~");
            }
        }
    }
}
