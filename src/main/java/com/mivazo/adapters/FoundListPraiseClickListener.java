/*
 * Starts a praise request for one feed row. It records the position in the adapter, along with the
 * row's count and icon views taken from the tags that getView put on the praise layout, and
 * PraiseCallback reads them there when the reply arrives.
 */
package com.mivazo.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;

class FoundListPraiseClickListener implements View.OnClickListener{

	final FoundListAdapter adapter;
	final int position;
	
	public FoundListPraiseClickListener(FoundListAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}
	@Override
	public void onClick(View v) {
		//请求服务器
		adapter.praisePosition = position;
		adapter.praiseCountView = (TextView)v.getTag(R.id.tag_first);
		adapter.praiseIconView  = (ImageView)v.getTag(R.id.tag_second);
		adapter.praiseRequest.submitPraise(ApiUrls.requestCodeOne, adapter.items.get(position).getId(), "1");
	}
}
