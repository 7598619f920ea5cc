/*
 * Opens HotHeadActivity for the author of the feed row at a fixed position, passing the user's id
 * as "id". The item is read when the tap happens, not when the row is bound.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;

class UserClickListener implements View.OnClickListener{

	final FoundListAdapter adapter;
	final int position;
	
	public UserClickListener(FoundListAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,HotHeadActivity.class);
		intent.putExtra("id", adapter.items.get(position).getUser().getUserId());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}

}
