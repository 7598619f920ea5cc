/*
 * Click handler that opens EnterpriseCertificationActivity. It then dismisses MineActivity's
 * alertDialog_authentication.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class EnterpriseCertClickListener implements View.OnClickListener {

	final MineActivity mineActivity;
	
	EnterpriseCertClickListener(MineActivity instance) {
		this.mineActivity = instance;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(
				mineActivity.getApplicationContext(),
				EnterpriseCertificationActivity.class);
		mineActivity.startActivity(intent);
		mineActivity.alertDialog_authentication.dismiss();
	}
}
