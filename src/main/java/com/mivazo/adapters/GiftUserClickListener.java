/*
 * Opens the profile screen of the user shown in a tapped gift row, passing that user's id as the
 * "id" extra.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;

final class GiftUserClickListener implements View.OnClickListener {
	final int position;
	final MyGiftListAdapter adapter;

	GiftUserClickListener(MyGiftListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 去主页
		Intent intent = new Intent(adapter.context, HotHeadActivity.class);
		intent.putExtra("id", adapter.items.get(position).getUser()
				.getUserId());
		// NEW_TASK lets startActivity work from a context that is not an Activity. CLEAR_TOP
		// removes any activities above an existing profile screen in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
