/*
 * Opens HotHeadActivity for the user of the tapped item, passing that user's id.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VipItemUserClickListener implements AdapterView.OnItemClickListener {
	final VIPItemActivity activity;
	
	VipItemUserClickListener(VIPItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps at or beyond items.size(), such as on an extra row, are ignored. CLEAR_TOP brings
		// an existing HotHeadActivity forward instead of stacking another copy.
		if (position < activity.items.size()) {
			Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
			intent.putExtra("id", activity.items.get(position).getUser().getUserId());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
	}

}
