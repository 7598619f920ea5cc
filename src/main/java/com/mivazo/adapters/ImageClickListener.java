/*
 * Opens the tapped thumbnail of a feed row's image grid. With no couponId it shows
 * ImagePagerActivity over all original image URLs, starting at the tapped index. With a couponId
 * it opens RebDetOneActivity for that coupon instead.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ImagePagerActivity;
import com.mivazo.activity.RebDetOneActivity;

class ImageClickListener implements View.OnClickListener{

	final FoundListAdapter.ImageGridAdapter adapter;
	final int position;
	
	public ImageClickListener(FoundListAdapter.ImageGridAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}
	@Override
	public void onClick(View v) {
		if(adapter.imagePaths.size() > 0&&(adapter.couponId == null||adapter.couponId.equals(""))){
			Intent intent = new Intent(adapter.getContext(),ImagePagerActivity.class);
			intent.putStringArrayListExtra("image_urls", adapter.imagePaths);
			intent.putExtra("image_index",position);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.getContext().startActivity(intent);
		} else if(adapter.imagePaths.size() > 0&&!adapter.couponId.equals("")){
			Intent intent=new Intent(adapter.getContext(), RebDetOneActivity.class);
			intent.putExtra("id", adapter.couponId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.getContext().startActivity(intent);
		}
	}
}
