/*
 * Opens a tapped image from HotHeadActivity's ImageGridAdapter. With a null or empty coupon id, it
 * opens ImagePagerActivity on the adapter's URL list at this item's position. With a coupon id, it
 * opens RebDetOneActivity for that id. An empty URL list makes the tap do nothing.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class HotHeadItemClickListener implements View.OnClickListener {

	final HotHeadActivity.ImageGridAdapter holder;
	final int position;

	HotHeadItemClickListener(final HotHeadActivity.ImageGridAdapter holder, final int position) {

		this.holder = holder;
		this.position = position;

	}

	@Override
	public void onClick(final View view) {

		if (holder.imageUrls.size() > 0
				&& (holder.couponId == null || holder.couponId.equals(""))) {

			final Intent intent = new Intent(holder.activity
					.getApplicationContext(), ImagePagerActivity.class);

			intent.putStringArrayListExtra("image_urls", holder.imageUrls);

			intent.putExtra("image_index", position);

			holder.activity.startActivity(intent);

		} else if (holder.imageUrls.size() > 0 && !holder.couponId.equals("")) {

			final Intent intent = new Intent(holder.activity
					.getApplicationContext(), RebDetOneActivity.class);

			intent.putExtra("id", holder.couponId);

			holder.activity.startActivity(intent);

		}

	}

}
