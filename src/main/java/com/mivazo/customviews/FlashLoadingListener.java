package com.mivazo.customviews;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mivazo.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Shows the loaded bitmap, or default_img when given a FailReason. The view passed in must be an
 * ImageView.
 */
class FlashLoadingListener implements com.nostra13.universalimageloader.core.d.a {

    final FlashView flashView;

    FlashLoadingListener(FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, FailReason failReason) {
        ((ImageView)view).setImageResource(R.drawable.default_img);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        ((ImageView)view).setImageBitmap(loadedImage);
    }

    @Override
    public void b(String s, View view) {

    }

}
