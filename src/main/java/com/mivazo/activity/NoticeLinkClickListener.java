/*
 * Opens a new NoticeDetailsActivity for the notice id stored as the clicked view's String tag. The
 * current details screen stays in the back stack beneath it.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class NoticeLinkClickListener implements View.OnClickListener {
    final NoticeDetailsActivity activity;

    NoticeLinkClickListener(NoticeDetailsActivity noticeDetailsActivity) {
        activity = noticeDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        Intent fullData = new Intent(activity.getApplicationContext(), NoticeDetailsActivity.class);
        fullData.putExtra("id", tag);
        activity.startActivity(fullData);
    }
}
