package com.mivazo.adapters;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final int position;
	final PrivateMessageAdapter adapter;

	ItemClickListener(PrivateMessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Notifies only when the row's isHasUnread is false, and only if a listener was set.
		if (adapter.items.get(position).isHasUnread() == false) {
			// 消除未读
			if (adapter.listener != null) {
				adapter.listener.onUnreadClick();
			}
		}
	}
}
