/*
 * Sends the status request for the item at a fixed position with its id and the stored token. It
 * then records the tapped badge and the position on the adapter so StatusRequestCallback can
 * update them.
 */
package com.mivazo.adapters;

import android.view.View;
import android.widget.TextView;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class StatusClickListener implements View.OnClickListener {
	final ShowOneirAdapter adapter;
	final int position;
	StatusClickListener (ShowOneirAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		Map<String, String> params=new HashMap<String, String>();
		params.put("id", adapter.items.get(position).getId());
		params.put("token", PrefsHelper.getString(adapter.context, "TOKEN"));
		
		adapter.statusRequest.requestUrlWithParams(ApiUrls.oooLineUrl, params);
		
		adapter.statusView = (TextView) v;
		adapter.position = position;
		
		
	}
}
