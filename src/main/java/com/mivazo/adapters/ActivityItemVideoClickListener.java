/*
 * Click handler that opens AboutMeActivity with type 6 and the path of the first video of the item
 * at the captured position, looked up in the adapter's list at click time.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.AboutMeActivity;

class ActivityItemVideoClickListener implements View.OnClickListener {
    final ActivityItemAdapter adapter;
    final int position;

    ActivityItemVideoClickListener(ActivityItemAdapter activityItemAdapter, int position) {
        adapter = activityItemAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AboutMeActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("url",
                adapter.items.get(position).getVideos().get(0).getVideoPath());
        adapter.context.startActivity(intent);
    }
}
