/*
 * Opens ActivityTopic for the feed row at a fixed position and passes that row's activity id as
 * "activityId". FoundListAdapter attaches one of these only to a channel label that shows an
 * activity.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ActivityTopic;

class ActivityClickListener implements View.OnClickListener{

	final FoundListAdapter adapter;
	final int position;
	
	public ActivityClickListener(FoundListAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(adapter.context,ActivityTopic.class);
		intent.putExtra("activityId", adapter.items.get(position).getActivity().getActivityId());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
