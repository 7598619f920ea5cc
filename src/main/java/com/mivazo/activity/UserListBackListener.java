/*
 * Closes the user list screen by finishing the activity when the back control is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class UserListBackListener implements View.OnClickListener {
	final UserListActivity activity;
	
	UserListBackListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
