/*
 * Opens the detail screen for a tapped order. It hides the row's new marker and marks the order
 * read in the in-memory list. It then starts AgentOrderDetActivity for a result with request code
 * 1000, passing the order id.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.R;

class AgentOrderListItemClickListener implements AdapterView.OnItemClickListener {
	final AgentOrderListActivity activity;

	AgentOrderListItemClickListener(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Hiding the view only changes the current row; setHasRead below records the read state on
		// the data itself.
		view.findViewById(R.id.my_order_new).setVisibility(View.GONE);
		
		activity.orders.get(position).setHasRead(1);
		
		Intent in = new Intent(activity.getApplicationContext(),
				AgentOrderDetActivity.class);
		in.putExtra("id", activity.orders.get(position).getId());
		activity.startActivityForResult(in, 1000);
	}

}
