/*
 * Opens ImagePagerActivity for a thumbnail in HotHeadActivity's PicPagerAdapter. It passes the
 * activity's picUrls list and this thumbnail's position, so the pager starts at the tapped image.
 * Unlike the grid listener, it checks neither coupons nor list size.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class ImageThumbClickListener implements View.OnClickListener {

	final HotHeadActivity.PicPagerAdapter holder;
	final int position;
	
	ImageThumbClickListener(final HotHeadActivity.PicPagerAdapter holder, final int position) {

		this.holder = holder;
		this.position = position;

	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(holder.activity.getApplicationContext(),
				ImagePagerActivity.class);
		
		intent.putStringArrayListExtra("image_urls", holder.activity.picUrls);
		
		intent.putExtra("image_index", position);
		
		holder.activity.startActivity(intent);

	}

}
