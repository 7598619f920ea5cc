/*
 * Opens VIPItemActivity for the tapped VIP list row, passing the row's id and name with isvip set
 * to true.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VipItemClickListener implements AdapterView.OnItemClickListener {

	final VIPActivity activity;
	
	VipItemClickListener(VIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(), VIPItemActivity.class);
		intent.putExtra("isvip", true);
		// the ad banner occupies the first list row when there are ads
		if (activity.adItems.size() > 0) {
			intent.putExtra("vipId", activity.items.get(position - 1).getId());
			intent.putExtra("name", activity.items.get(position-1).getName());
		} else {
			intent.putExtra("vipId", activity.items.get(position).getId());
			intent.putExtra("name", activity.items.get(position).getName());
		}
		
		activity.startActivity(intent);
	}

}
