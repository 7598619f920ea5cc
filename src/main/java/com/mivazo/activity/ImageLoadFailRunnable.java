/*
 * Shows the default image and closes the progress dialog after a failed download, and does nothing
 * once the activity is finishing or destroyed.
 */
package com.mivazo.activity;

class ImageLoadFailRunnable implements Runnable {
   final  ImageDownloadCallback owner;

    ImageLoadFailRunnable(ImageDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.activity.isFinishing() && !owner.activity.isDestroyed()) {
            owner.activity.imageView.setImageResource(owner.activity.defaultImageRes);
            owner.activity.progressDialog.dismiss();
        }
    }
}
