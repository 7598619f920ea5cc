/*
 * Opens the image pager when a grid thumbnail is tapped. It hands the pager all four URL lists of
 * the album, the tapped index and OtherHeadActivity's current user id.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ImagePagerActivity;
import com.mivazo.activity.OtherHeadActivity;

class AtlasImageClickListener implements View.OnClickListener {
    final AtlasListAdapter.AtlasImageAdapter owner;
    final int position;

    AtlasImageClickListener(AtlasListAdapter.AtlasImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", owner.originalUrls);
        intent.putStringArrayListExtra("image_urls_data_d", owner.bigThumbUrls);
        intent.putStringArrayListExtra("image_urls_data_z", owner.mediumThumbUrls);
        intent.putStringArrayListExtra("image_urls_dataz_x", owner.smallThumbUrls);
        intent.putExtra("useid", OtherHeadActivity.currentUserId);
        // The grid shows only the first three images, but the lists hold every image. Index 0–2
        // therefore opens the same image in the pager, and the others stay reachable by paging.
        intent.putExtra("image_index", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.getContext().startActivity(intent);
    }
}
