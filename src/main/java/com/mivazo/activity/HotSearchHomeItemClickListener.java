/*
 * Opens the detail screen for a tapped hot-search row, passing that row's user id as the "id"
 * extra.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotSearchHomeItemClickListener implements AdapterView.OnItemClickListener {
    final HotSearchHomeActivity activity;

    HotSearchHomeItemClickListener(HotSearchHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has two header rows
        int index = position - 2;
        // A tap on a header row gives index -1 or -2, and a tap past the data gives an index
        // beyond the list; both are ignored. For example, position 2 opens hotList entry 0.
        if (index >= 0 && index < activity.hotList.size()) {
            Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
            intent.putExtra("id", activity.hotList.get(index).getUser().getUserId());
            // If the detail activity is already in the task, CLEAR_TOP removes the activities
            // above it rather than stacking them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
