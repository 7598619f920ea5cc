/*
 * Save click handler that hides the save view and loads the image whose URL is held in the clicked
 * view's tag. The resulting bitmap is passed to a listener that writes it to storage.
 */
package com.mivazo.activity;

import android.view.View;

class ImagePagerImageClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ImagePagerImageClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveView.setVisibility(View.GONE);
        activity.imageLoader.loadImage((String) v.getTag(), new ImagePagerSaveImageListener(this));
    }
}
