/*
 * Opens HotHeadActivity for the detail page's userId on click, adding FLAG_ACTIVITY_NEW_TASK to
 * the intent.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class HotHeadClickListener implements View.OnClickListener{final DynamicDetailsActivtiy activity;HotHeadClickListener(DynamicDetailsActivtiy activity){this.activity=activity;}@Override
	public void onClick(View v) {Intent intent = new Intent(activity.getApplicationContext(), HotHeadActivity.class);intent.putExtra("id", activity.userId);intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);activity.startActivity(intent);}}
