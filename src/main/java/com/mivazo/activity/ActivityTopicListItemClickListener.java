/*
 * Opens the details screen for a tapped topic row, passing the item's id and its user's id as
 * extras and clearing any activities above the target in the back stack.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ActivityTopicListItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityTopic topic;
	ActivityTopicListItemClickListener(ActivityTopic topic){this.topic=topic;}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (topic.itemList.size() != 0) {
			Intent mIntent = new Intent(topic.getApplicationContext(), DynamicDetailsActivtiy.class);
			// Positions are offset by one, so adapter position 1 reads itemList index 0.
			mIntent.putExtra("objectId",topic.itemList.get(position-1).getId());
			mIntent.putExtra("id",topic.itemList.get(position-1).getUser().getUserId());
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			topic.startActivity(mIntent);
		}
	}
}
