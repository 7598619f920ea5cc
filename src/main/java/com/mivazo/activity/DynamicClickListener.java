/*
 * Opens a detail screen for a tapped item and picks the target from the view's tags: a tag_second
 * of "3" opens RebDetOneActivity, and any other value opens DynamicDetailsActivtiy with both tags
 * as extras.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.R;

class DynamicClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    DynamicClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // tag_second must be set, because a missing tag makes equals run on null and throw.
        // Example: tag_second "3" sends tag_first as id.
        if (v.getTag(R.id.tag_second).equals("3")) {
            Intent intent = new Intent(activity.getApplicationContext(), RebDetOneActivity.class);
            intent.putExtra("id", (String) v.getTag(R.id.tag_first));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), DynamicDetailsActivtiy.class);
            intent.putExtra("objectId", (String) v.getTag(R.id.tag_first));
            intent.putExtra("id", (String) v.getTag(R.id.tag_second));
            // CLEAR_TOP removes the activities above an existing DynamicDetailsActivtiy in the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
