/*
 * Confirm handler for deleting an order. It sends the saved token and the id of the order at index
 * scene through deleteRequest to ApiUrls.inviteDeleteUrl.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class ConfirmOrderClickListener implements View.OnClickListener {
	final AgentOrderListActivity activity;

	ConfirmOrderClickListener(AgentOrderListActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
		// scene must still be a valid index into orders; if the list shrank below it since it was
		// set, get throws IndexOutOfBoundsException.
		map.put("id", activity.orders.get(activity.scene).getId());
		activity.deleteRequest.requestUrlWithParams(ApiUrls.inviteDeleteUrl, map);

	}

}
