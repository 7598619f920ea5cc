/*
 * Opens OneiromancyActivity in edit mode for the item at a fixed position in a ShowOneirAdapter.
 * It sends "ismodify" true and the item's id, and starts the activity in a new task because the
 * context may not be an Activity.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.OneiromancyActivity;

class ModifyClickListener implements View.OnClickListener {
	final ShowOneirAdapter adapter;
	final int position;
	ModifyClickListener (ShowOneirAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent=new Intent(adapter.context,OneiromancyActivity.class);
		intent.putExtra("ismodify", true);
		intent.putExtra("id", adapter.items.get(position).getId());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
		
	}
}
