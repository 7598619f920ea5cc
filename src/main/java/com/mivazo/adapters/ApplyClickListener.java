/*
 * Opens ApplyListActivity for the item at a fixed position in a ShowOneirAdapter. It passes that
 * item's id under the "palyId" extra and starts the activity in a new task.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ApplyListActivity;

class ApplyClickListener implements View.OnClickListener {
	final ShowOneirAdapter adapter;
	final int position;
	ApplyClickListener (ShowOneirAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.context,ApplyListActivity.class);
		intent.putExtra("palyId", adapter.items.get(position).getId());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
