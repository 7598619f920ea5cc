/*
 * Starts the cooperation page's share task on click, using whatever share fields the activity
 * holds at that moment.
 */
package com.mivazo.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener{final CooperationWebActivity activity;ShareClickListener(CooperationWebActivity activity){this.activity=activity;}@Override
	public void onClick(View arg0) {activity.startShareTask();}}
