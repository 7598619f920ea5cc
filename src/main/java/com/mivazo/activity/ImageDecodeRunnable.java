/*
 * Finishes an image download for ImageDownloadCallback. It moves the temp file to the activity's
 * localFilePath, decodes that file scaled to the screen size, and shows the bitmap or the default
 * image.
 */
package com.mivazo.activity;

import android.util.DisplayMetrics;

import com.mivazo.ease.model.EaseImageCache;
import com.hyphenate.util.ImageUtils;

import java.io.File;

class ImageDecodeRunnable implements Runnable {
   final  ImageDownloadCallback owner;

    ImageDecodeRunnable(ImageDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        File file = new File(owner.tempPath);
        File fileN = new File(owner.activity.localFilePath);
        // The decode below reads localFilePath, so the file is moved there first.
        file.renameTo(fileN);
        DisplayMetrics metrics = new DisplayMetrics();
        owner.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHight = metrics.heightPixels;
        // decodeScaleImage is given the display's pixel width and height as the target bounds.
        owner.activity.bitmap = ImageUtils.decodeScaleImage(owner.activity.localFilePath, screenWidth, screenHight);
        if (owner.activity.bitmap == null) {
            owner.activity.imageView.setImageResource(owner.activity.defaultImageRes);
        } else {
            owner.activity.imageView.setImageBitmap(owner.activity.bitmap);
            // Only a decoded bitmap is cached under its path and marks the image downloaded; a
            // null decode leaves isDownloaded unchanged.
            EaseImageCache.getInstance().put(owner.activity.localFilePath, owner.activity.bitmap);
            owner.activity.isDownloaded = true;
        }

        // The dialog is skipped when the activity is finishing or destroyed, or when no dialog
        // exists.
        if (!owner.activity.isFinishing() && !owner.activity.isDestroyed() && owner.activity.progressDialog != null) {
            owner.activity.progressDialog.dismiss();
        }
    }
}
