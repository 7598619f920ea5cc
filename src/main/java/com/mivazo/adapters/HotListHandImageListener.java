/*
 * Receives image loader callbacks for HotListHandAdapter rows and acts only on completion, where
 * it puts the loaded bitmap into the target view; that view must be an ImageView. The start,
 * failure and cancel callbacks do nothing.
 */
package com.mivazo.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HotListHandImageListener implements ImageLoadingListener {

    /**
     * Held but not read by any callback.
     */
    final HotListHandAdapter adapter;

    HotListHandImageListener(HotListHandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view != null) { // UIL hands null once the row's view is gone (its screen closed)
            ((ImageView) view).setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
