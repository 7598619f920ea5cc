/*
 * Opens PlayDetlOneActivity for a tapped row of AuditionActivity's list and passes that item's id
 * as "id".
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShouldPlayItemClickListener implements AdapterView.OnItemClickListener {

    final AuditionActivity activity;

    ShouldPlayItemClickListener(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Without ads, the raw position indexes items directly; positions at or beyond
        // items.size() are ignored.
        if (position < activity.items.size() && activity.ads.size() == 0) {
            Intent intent = new Intent(activity.getApplicationContext(), PlayDetlOneActivity.class);
            intent.putExtra("id", activity.items.get(position).getId());
            activity.startActivity(intent);
        } else if (position - activity.listView.getHeaderViewsCount() >= 0 && position - activity.listView.getHeaderViewsCount() < activity.items.size() && activity.ads.size() > 0) {
            // 有广告时列表下标偏移 (the banner header rows)
            Intent intent = new Intent(activity.getApplicationContext(), PlayDetlOneActivity.class);
            intent.putExtra("id", activity.items.get(position - activity.listView.getHeaderViewsCount()).getId());
            activity.startActivity(intent);
        }
    }
}
