/*
 * Opens CommentsActivity for the feed row at a fixed position. It passes ApiUrls.requestCodeOne as
 * "type" and the row's item id as "topicId", the same request code the praise listener sends.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.CommentsActivity;
import com.mivazo.config2.ApiUrls;

class FoundListCommentClickListener implements View.OnClickListener{

	final FoundListAdapter adapter;
	final int position;
	
	public FoundListCommentClickListener(FoundListAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.context, CommentsActivity.class);
		intent.putExtra("type", ApiUrls.requestCodeOne);
		intent.putExtra("topicId",adapter.items.get(position).getId());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
