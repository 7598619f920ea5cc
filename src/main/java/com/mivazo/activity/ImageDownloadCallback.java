package com.mivazo.activity;

import com.hyphenate.EMCallBack;

import java.io.File;

/**
 * Follows the download of the picture that EaseShowBigImageActivity shows, into tempPath; the
 * screen is updated on the UI thread.
 */
class ImageDownloadCallback implements EMCallBack {
    final EaseShowBigImageActivity activity;
    final String tempPath;

    ImageDownloadCallback(EaseShowBigImageActivity activity, String tempPath) {
        this.activity = activity;
        this.tempPath = tempPath;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ImageDecodeRunnable(this));
    }

    @Override
    public void onError(int code, String error) {
        new File(tempPath).delete();
        activity.runOnUiThread(new ImageLoadFailRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        activity.runOnUiThread(new ProgressUpdateRunnable(this, "下载图片: ", progress));
    }
}
