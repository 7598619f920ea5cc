/*
 * Opens AboutMeActivity with type 6 and the first video's path as "url" for a feed row.
 * FoundListAdapter attaches it only to rows whose first video has a non-empty image path.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.AboutMeActivity;

class VideoClickListener implements View.OnClickListener{
	final FoundListAdapter adapter;
	final int position;
	
	public VideoClickListener(FoundListAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.context,AboutMeActivity.class);
		intent.putExtra("type", 6);
		intent.putExtra("url",adapter.items.get(position).getVideos().get(0).getVideoPath());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);	
	}
	
}
