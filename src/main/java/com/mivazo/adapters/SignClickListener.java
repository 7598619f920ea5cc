/*
 * Sends the sign request for the item at a fixed position with its id and the stored token. It
 * then records the tapped label and the position on the adapter, where SignRequestCallback reads
 * them.
 */
package com.mivazo.adapters;

import android.view.View;
import android.widget.TextView;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class SignClickListener implements View.OnClickListener {
	final ShowOneirAdapter adapter;
	final int position;
	SignClickListener (ShowOneirAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		Map<String, String> params=new HashMap<String, String>();
		params.put("id", adapter.items.get(position).getId());
		params.put("token", PrefsHelper.getString(adapter.context, "TOKEN"));
		
		adapter.signRequest.requestUrlWithParams(ApiUrls.oooSignUrl, params);
		adapter.signStatusView = (TextView) v;
		adapter.position = position;
	}
}
