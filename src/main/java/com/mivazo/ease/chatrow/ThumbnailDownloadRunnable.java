/*
 * Runs on the separate thread that ImageLoadTask starts, and asks the chat manager to download the
 * message's thumbnail away from the UI thread.
 */
package com.mivazo.ease.chatrow;

import com.hyphenate.chat.EMClient;

class ThumbnailDownloadRunnable implements Runnable{
    final ImageLoadTask task;

    ThumbnailDownloadRunnable(ImageLoadTask task){
        this.task = task;
    }

    @Override
    public void run() {
        EMClient.getInstance().chatManager().downloadThumbnail(task.message);
    }
}
