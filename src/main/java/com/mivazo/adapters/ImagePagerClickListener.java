/*
 * Opens ImagePagerActivity when an image is tapped, passing the grid adapter's full list of image
 * URLs and this image's index so the pager can start on it.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ImagePagerActivity;

class ImagePagerClickListener implements View.OnClickListener {
    final ActivityItemAdapter.ImageGridAdapter holder;
    /**
     * Index of the tapped image within the holder's imageUrls list.
     */
    final int position;

    ImagePagerClickListener(ActivityItemAdapter.ImageGridAdapter imageGridAdapter, int i) {
        this.holder = imageGridAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.holder.adapter.context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", this.holder.imageUrls);
        intent.putExtra("image_index", this.position);
        this.holder.adapter.context.startActivity(intent);
    }
}
