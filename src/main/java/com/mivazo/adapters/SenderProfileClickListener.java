/*
 * Opens the profile screen of a chat message's sender, passing the sender's user id as "id".
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;

final class SenderProfileClickListener implements View.OnClickListener {
	final int position;
	final PrivateMessageAdapter adapter;

	SenderProfileClickListener(PrivateMessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 去主页
		Intent intent = new Intent(adapter.context, HotHeadActivity.class);
		intent.putExtra("id", adapter.items.get(position).getSender().getUserId());
		// NEW_TASK lets the launch succeed from the adapter's context even when it is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
