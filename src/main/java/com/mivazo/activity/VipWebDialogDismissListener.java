/*
 * Click handler that dismisses the activity's dialog field, which must be non-null at click time.
 */
package com.mivazo.activity;

import android.view.View;

class VipWebDialogDismissListener implements View.OnClickListener {
	final VipWebActibity activity;
	VipWebDialogDismissListener(VipWebActibity activity){this.activity=activity;}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}
}
