/*
 * Opens ComplainDelActivity for a result under request code 10000. It passes the order number held
 * in label as orderNo, and complainId as orderId.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class ComplainDelOpenListener implements View.OnClickListener {
    final ComplainActivity activity;

    ComplainDelOpenListener(ComplainActivity complainActivity) {
        activity = complainActivity;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ComplainDelActivity.class);
        intent.putExtra("orderNo", activity.label);
        intent.putExtra("orderId", activity.complainId);
		activity.startActivityForResult(intent, 10000);
	}
}
