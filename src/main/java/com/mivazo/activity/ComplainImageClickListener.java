/*
 * Click listener for one image in ComplainActivity's image list adapter. It opens
 * ImagePagerActivity with all of the adapter's original image URLs and the index of the clicked
 * image.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class ComplainImageClickListener implements View.OnClickListener {
    final ComplainActivity.ImageListAdapter adapter;

    final int imageIndex;

    ComplainImageClickListener(ComplainActivity.ImageListAdapter adapter, int imageIndex) {
        this.adapter = adapter;
        this.imageIndex = imageIndex;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", adapter.originalUrls);
        intent.putExtra("image_index", imageIndex);
        // The flags start the pager in a new task when needed and clear any activities above an
        // already running instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.activity.startActivity(intent);
    }
}
