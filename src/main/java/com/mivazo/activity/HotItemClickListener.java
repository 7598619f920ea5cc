/*
 * Opens AboutMeActivity in type 4 for a tapped hot-list row, passing the entry's name as the title
 * plus its id and user id.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotItemClickListener implements AdapterView.OnItemClickListener {
    final HotActivity activity;

    HotItemClickListener(HotActivity activity) {
        this.activity = activity;
    }

    /**
     * ListView position 0 is not an entry of list. Rows map to position - 1, so position
     * 1 reads index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), AboutMeActivity.class);
        intent.putExtra("type", 4);
        // list holds only the items after the first three, which HotListCallback puts in the
        // banner, so this index points into list and not into the full result.
        intent.putExtra("title", activity.list.get(position - 1).getName());
        intent.putExtra("id", activity.list.get(position - 1).getId());
        intent.putExtra("userId", activity.list.get(position - 1).getUserId());
        activity.startActivity(intent);
    }
}
