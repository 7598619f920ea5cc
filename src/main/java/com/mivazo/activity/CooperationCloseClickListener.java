/*
 * Closes the cooperation screen by finishing its activity when the attached view is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class CooperationCloseClickListener implements View.OnClickListener{final CooperationActivity activity;CooperationCloseClickListener(CooperationActivity activity){this.activity=activity;}@Override
	public void onClick(View v) {activity.finish();}}
