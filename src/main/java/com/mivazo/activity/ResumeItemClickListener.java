/*
 * Opens an existing résumé entry for editing. It passes "type" true with the row's id, content and
 * date, and uses request code 1000 like adding does.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ResumeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final JobResumeActivity activity;

    ResumeItemClickListener(JobResumeActivity jobresumeactivity) {
        activity = jobresumeactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity.getApplicationContext(), JobResumeAddActivity.class);
        intent.putExtra("type", true);
        // The index i is used directly on activity.items, so the list must have no header rows to
        // shift positions.
        intent.putExtra("id", activity.items.get(i).getId());
        intent.putExtra("cont", activity.items.get(i).getContent());
        intent.putExtra("date", activity.items.get(i).getDate());
        // The shared code 1000 lets the list screen handle returns from editing and adding in the
        // same way.
        activity.startActivityForResult(intent, 1000);
    }
}
