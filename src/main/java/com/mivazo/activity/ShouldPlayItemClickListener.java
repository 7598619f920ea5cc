package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens PlayDetlOneActivity for the tapped row, passing the id of the matching entry in items.
 */
class ShouldPlayItemClickListener implements AdapterView.OnItemClickListener {

    final AuditionActivity activity;

    ShouldPlayItemClickListener(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // With no ads, the adapter position maps directly onto items.
        if (position < activity.items.size() && activity.ads.size() == 0) {
            Intent intent = new Intent(activity.getApplicationContext(), PlayDetlOneActivity.class);
            intent.putExtra("id", activity.items.get(position).getId());
            activity.startActivity(intent);
        } else if (position < activity.items.size() && activity.ads.size() > 0) {
            // 有广告时列表下标偏移 2
            Intent intent = new Intent(activity.getApplicationContext(), PlayDetlOneActivity.class);
            // With ads, for example, position 2 opens items[0] and position 5 opens items[3].
            intent.putExtra("id", activity.items.get(position - 2).getId());
            activity.startActivity(intent);
        }
    }
}
