/*
 * A long press on a pager image shows the save view and copies that image's tag onto it, so a
 * later save click knows which image to load.
 */
package com.mivazo.activity;

import android.view.View;

class ImagePagerLongClickListener implements View.OnLongClickListener {
    final ImagePagerActivity.ImagePageAdapter owner;

    ImagePagerLongClickListener(ImagePagerActivity.ImagePageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.activity.saveView.setVisibility(View.VISIBLE);
        owner.activity.saveView.setTag(v.getTag());
        // Returning true consumes the long press, so no ordinary click is fired for it.
        return true;
    }
}
