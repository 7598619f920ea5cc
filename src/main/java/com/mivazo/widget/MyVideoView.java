package com.mivazo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The video cell of posts and forms: the video's picture with a play mark over its centre. Taps
 * go to the click listener that the screen sets, which plays the video.
 */
public class MyVideoView extends FrameLayout {

    private final ImageView imageView;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView playMark = new ImageView(context);
        playMark.setImageResource(android.R.drawable.ic_media_play);
        addView(playMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows a frame of the video at videoPath; a video that gives no frame leaves the picture. */
    public void setVideoImageBitmap(String videoPath) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame != null) {
            imageView.setImageBitmap(frame);
        }
    }

    /** Shows the app drawable resId (the empty video placeholder). */
    public void setVideoImageResource(ImageLoader imageLoader, DisplayImageOptions options, int resId) {
        imageLoader.displayImage("drawable://" + resId, imageView, options);
    }

    /** Shows the video's cover picture from imageUrl. */
    public void setdisplayImage(ImageLoader imageLoader, DisplayImageOptions options, String imageUrl) {
        imageLoader.displayImage(imageUrl, imageView, options);
    }

    public Drawable getVideoDrawable() {
        return imageView.getDrawable();
    }
}
