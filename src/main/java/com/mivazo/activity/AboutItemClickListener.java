/*
 * Click handler for one child row of AlertsAboutActivity's image adapter. It reads the code and
 * name of the child at the stored position. It then either opens HotSearchHomeActivity with them,
 * when sourceType is 1, or hands them back as the caller's result, and it closes the activity in
 * both cases.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AboutItemClickListener implements View.OnClickListener {
	final AlertsAboutActivity.ChildImageAdapter adapter;
	/**
	 * Index into adapter.children, fixed when the listener is created for its row.
	 */
	final int position;

	AboutItemClickListener(AlertsAboutActivity.ChildImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// A sourceType of 1 starts a new screen; any other value returns the pick to whoever
		// started this activity for a result.
		if (adapter.activity.sourceType == 1) {
			Intent in = new Intent(adapter.activity.getApplicationContext(),
					HotSearchHomeActivity.class);
			in.putExtra("code", adapter.children.get(position).getCode());
			in.putExtra("name", adapter.children.get(position).getName());
			adapter.activity.startActivity(in);
		}else{
			Intent in = new Intent();
			in.putExtra("code", adapter.children.get(position).getCode());
			in.putExtra("name", adapter.children.get(position).getName());
			adapter.activity.setResult(Activity.RESULT_OK, in);
		}
		// Runs after either branch, so a result set just above is delivered when the activity
		// finishes.
		adapter.activity.finish();
		
	}

}
