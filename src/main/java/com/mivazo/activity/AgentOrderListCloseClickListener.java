/*
 * Click handler that finishes AgentOrderListActivity, closing the order list without setting any
 * result itself.
 */
package com.mivazo.activity;

import android.view.View;

class AgentOrderListCloseClickListener implements View.OnClickListener {
	final AgentOrderListActivity activity;

	AgentOrderListCloseClickListener(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
