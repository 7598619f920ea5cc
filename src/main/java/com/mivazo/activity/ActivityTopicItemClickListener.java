/*
 * Handles taps on the ActivityTopic list. Position 5 opens FocusFansActivity and passes the whole
 * userList. Every other position opens HotHeadActivity for the user at that index.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ActivityTopicItemClickListener implements AdapterView.OnItemClickListener {

    private final ActivityTopic topic;

    ActivityTopicItemClickListener(ActivityTopic topic) {
        this.topic = topic;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 5 never indexes userList, so it does not depend on how many users the list
        // holds. Other positions must be valid indexes into userList.
        if (position == 5) {
            Intent intent = new Intent(topic, FocusFansActivity.class);
            intent.putExtra("source", 3);
            intent.putExtra("content", topic.userList);
            topic.startActivity(intent);
        } else {
            Intent intent = new Intent(topic.getApplicationContext(), HotHeadActivity.class);
            intent.putExtra("id", topic.userList.get(position).getUserId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            topic.startActivity(intent);
        }
    }
}
