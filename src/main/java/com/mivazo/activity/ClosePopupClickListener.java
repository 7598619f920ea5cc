/*
 * Cancel handler for the order list's confirmation dialog. It closes any swiped-open rows in the
 * adapter and dismisses the dialog without sending a request.
 */
package com.mivazo.activity;

import android.view.View;

class ClosePopupClickListener implements View.OnClickListener {
	final AgentOrderListActivity activity;

	ClosePopupClickListener(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.adapter.closeAllItems();
		activity.dialog.dismiss();
	}

}
