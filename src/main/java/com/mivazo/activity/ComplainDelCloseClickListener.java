/*
 * Closes the complaint screen on tap, setting no result.
 */
package com.mivazo.activity;

import android.view.View;

class ComplainDelCloseClickListener implements View.OnClickListener{final ComplainDelActivity activity;ComplainDelCloseClickListener(ComplainDelActivity activity){this.activity=activity;}@Override
	public void onClick(View arg0) {activity.finish();}}
