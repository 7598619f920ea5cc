/*
 * Send callback that notifies the row on both success and error, and forwards progress to the UI
 * thread as a percentage.
 */
package com.mivazo.ease.chatrow;

import com.hyphenate.EMCallBack;

class ProgressCallback implements EMCallBack {

                    final EaseChatRow row;

                    ProgressCallback(EaseChatRow row) {
                        this.row = row;
                    }

                    @Override
                    public void onSuccess() {

                        row.notifyMessageSent();
                    }

                    @Override
                    public void onProgress(final int progress, String status) {
                        // The update is posted through runOnUiThread because the percentage view
                        // may only be changed on the UI thread.
                        row.activity.runOnUiThread(new ProgressRunnable(this, progress));
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Unlike ErrorCodeCallback, this callback does not store the error code in
                        // row.index.
                        row.notifyMessageSent();
                    }
}
