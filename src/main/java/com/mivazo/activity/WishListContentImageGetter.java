package com.mivazo.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Pictures in a wish's HTML body (as MyWishRelease sends it) for its details: each one loads in
 * the background, then the body is laid out again so the picture shows in its place.
 */
class WishListContentImageGetter implements Html.ImageGetter {
    final TextView view;

    WishListContentImageGetter(TextView textView) {
        view = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                drawable.addLevel(1, 1, new BitmapDrawable(view.getResources(), bitmap));
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setLevel(1);
                view.setText(view.getText());
            }
        });
        return drawable;
    }
}
