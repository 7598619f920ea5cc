/*
 * Sets the download dialog message to the text followed by the percent; for example, text plus 42
 * gives text + "42%". Nothing is done once the activity is finishing or destroyed.
 */
package com.mivazo.activity;

class ProgressUpdateRunnable implements Runnable {
   final  ImageDownloadCallback owner;
   final  String text;
   final int progress;

    ProgressUpdateRunnable(ImageDownloadCallback owner, String text, int progress) {
        this.owner = owner;
        this.text = text;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (!owner.activity.isFinishing() && !owner.activity.isDestroyed()) {
            owner.activity.progressDialog.setMessage(text + progress + "%");
        }
    }
}
