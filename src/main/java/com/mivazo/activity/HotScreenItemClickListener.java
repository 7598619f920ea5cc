/*
 * Toggles one style item's choice flag and redraws the adapter: "0" becomes "1" and any other
 * value becomes "0". HotScreenConfirmListener later collects the items marked "1".
 */
package com.mivazo.activity;

import android.view.View;

class HotScreenItemClickListener implements View.OnClickListener {
	
	final HotScreenActivity.StyleItemAdapter holder;
	final int position;
	
	HotScreenItemClickListener(final HotScreenActivity.StyleItemAdapter holder, final int position) {
		
		this.holder = holder;
		
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		
		if (holder.data.get(position).get("choice").equals("0")) {
			
			holder.data.get(position).put("choice", "1");
			
		} else {
			
			holder.data.get(position).put("choice", "0");
			
		}
		
		holder.notifyDataSetChanged();
		
	}
	
}
