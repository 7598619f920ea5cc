/*
 * Starts a VIP purchase for the tapped row. The row's name is kept in tokenValue, which the pay
 * response handler uses in the order name, and then payRequest is asked to buy the row's id.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mivazo.config2.ApiUrls;

class VipListItemClickListener implements AdapterView.OnItemClickListener {
	final VipListActivity activity;
	VipListItemClickListener(VipListActivity activity){this.activity=activity;}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.tokenValue = activity.items.get(position).getName();
		activity.payRequest.requestPurchase(activity.items.get(position).getId(), ApiUrls.requestCodeThirtyFive, "", 1);
	}
}
