/*
 * Handles a tap on an activity row. It stores the tapped view and the row position on the adapter,
 * then submits a praise request with that row item's id and the value "1".
 */
package com.mivazo.adapters;

import android.view.View;

import com.mivazo.config2.ApiUrls;

final class ActivityItemClickListener implements View.OnClickListener {
	final int position;
	final ActivityItemAdapter adapter;

	ActivityItemClickListener(ActivityItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.rowView = view;
		adapter.praisePosition = this.position;
		adapter.praiseRequester.submitPraise(ApiUrls.requestCodeOne, adapter.items.get(adapter.praisePosition).getId(), "1");

	}
}
