/*
 * Opens AboutMeActivity in type 6 to show the URL held as the clicked view's String tag, in a new
 * task.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class WebClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    WebClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), AboutMeActivity.class);
        intent.putExtra("type", 6);
        // The URL is read from the tag, so each clickable view must carry its own link string.
        intent.putExtra("url", (String) v.getTag());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
