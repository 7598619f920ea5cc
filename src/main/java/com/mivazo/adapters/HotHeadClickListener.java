/*
 * Opens HotHeadActivity for the user who owns the item at a fixed position in an
 * ActivityItemAdapter. It passes that user's id as the "id" extra and starts the activity in a new
 * task.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;

class HotHeadClickListener implements View.OnClickListener {
	final ActivityItemAdapter adapter;
	final int position;
	HotHeadClickListener (ActivityItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		
		
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, HotHeadActivity.class);
		intent.putExtra("id", adapter.items.get(position).getUser().getUserId());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
