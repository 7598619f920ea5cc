/*
 * Universal Image Loader callback that puts the loaded bitmap into the target view, or the
 * default_img drawable if loading fails. Start and cancel leave the view unchanged.
 */
package com.mivazo.customviews;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mivazo.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

class FlashLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final FlashView flashView;

    FlashLoadingListener(FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * The view is cast to ImageView, so the loader must be given ImageView targets or this throws
     * ClassCastException.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ((ImageView)view).setImageResource(R.drawable.default_img);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView)view).setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

}
