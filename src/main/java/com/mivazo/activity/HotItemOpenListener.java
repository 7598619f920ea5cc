/*
 * Opens AboutMeActivity in type 4 for a tapped banner entry, with the same extras as
 * HotItemClickListener but read from list2.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.listener.AdClickListener;

class HotItemOpenListener implements AdClickListener {
    final HotActivity activity;

    HotItemOpenListener(HotActivity activity) {
        this.activity = activity;
    }

    /**
     * The position indexes list2, the banner items. A refresh fills it with at most 3 entries.
     */
    @Override
    public void onAdItemClick(int position) {
        Intent intent = new Intent(activity.getApplicationContext(), AboutMeActivity.class);
        intent.putExtra("type", 4);
        // No offset is applied, so position 0 is the first banner item, which HotListCallback
        // takes from the first result entry.
        intent.putExtra("title", activity.list2.get(position).getName());
        intent.putExtra("id", activity.list2.get(position).getId());
        intent.putExtra("userId", activity.list2.get(position).getUserId());
        activity.startActivity(intent);
    }
}
