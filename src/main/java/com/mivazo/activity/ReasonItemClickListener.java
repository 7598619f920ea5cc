/*
 * Applies a picked complaint reason: the row's name goes into the reason view, its code into
 * placeholder for submission, and the reason popup closes.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AdapterView;

class ReasonItemClickListener implements AdapterView.OnItemClickListener{final ComplainDelActivity activity;ReasonItemClickListener(ComplainDelActivity activity){this.activity=activity;}@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {activity.reasonView.setText(activity.reasonList.get(pos).get("name"));activity.placeholder=activity.reasonList.get(pos).get("code");activity.reasonPopup.dismiss();}}
