/*
 * Opens the image pager at a fixed index over the adapter's URL list, using the context of the
 * adapter's owning holder.
 */
package com.mivazo.adapters.feed;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ImagePagerActivity;

class OpenImagePagerListener implements View.OnClickListener {
    final FoundItemHolder.FoundImageAdapter adapter;
    final int index;

    OpenImagePagerListener(FoundItemHolder.FoundImageAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The adapter is stored rather than its list, so the URL list is read when the click
        // happens.
        Intent intent = new Intent(adapter.owner.context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", adapter.urlList);
        intent.putExtra("image_index", index);
        adapter.owner.context.startActivity(intent);
    }
}
