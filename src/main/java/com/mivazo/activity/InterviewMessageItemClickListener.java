/*
 * Opens the detail screen for a tapped interview message, passing that row's id as the "id" extra.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class InterviewMessageItemClickListener implements AdapterView.OnItemClickListener {
    final InterviewMessageActivtiy activity;

    InterviewMessageItemClickListener(InterviewMessageActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position at or past the list size, such as a footer row, is ignored, so get never goes
        // out of range.
        if (position >= activity.items.size()) return;
        Intent mIntent = new Intent(activity.getApplicationContext(), InterMsgdetActivity.class);
        mIntent.putExtra("id", activity.items.get(position).getId());
        activity.startActivity(mIntent);
    }
}
