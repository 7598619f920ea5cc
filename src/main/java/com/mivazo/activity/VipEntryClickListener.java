/*
 * Opens the VIP web page for signed-in users and the login screen for everyone else.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.AppUtils;

class VipEntryClickListener implements View.OnClickListener {
	final VIPActivity activity;
	
	VipEntryClickListener(VIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
			Intent intent = new Intent(activity.getApplicationContext(), VipWebActivity.class);
			// Started for a result, so the reply reaches the activity's onActivityResult tagged
			// with request code 2001.
			activity.startActivityForResult(intent, 2001);
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
			activity.startActivity(intent);
		}
	}

}
