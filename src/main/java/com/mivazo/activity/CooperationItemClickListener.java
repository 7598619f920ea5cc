/*
 * Opens the tapped cooperation item in CooperationWebActivity, passing its URL, its title and code
 * 0.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Positions below the column count open nothing, and the rest map to pos minus cols. With 3
 * columns, position 4 opens item 1.
 */
class CooperationItemClickListener implements AdapterView.OnItemClickListener{final CooperationActivity activity;CooperationItemClickListener(CooperationActivity activity){this.activity=activity;}@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {int cols = activity.gridView.getNumColumns();if (pos >= cols) {Intent intent = new Intent(activity.getApplicationContext(),CooperationWebActivity.class);intent.putExtra("url", activity.items.get(pos - cols).getHttpUrl());intent.putExtra("name", activity.items.get(pos - cols).getTitle());intent.putExtra("code", 0);activity.startActivity(intent);}}}
