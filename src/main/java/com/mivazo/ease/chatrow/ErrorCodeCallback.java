/*
 * Send callback that notifies the row on success and on error. On error it first stores the error
 * code in row.index, so later status handling can test the code. Progress is forwarded to the UI
 * thread as a percentage.
 */
package com.mivazo.ease.chatrow;

import com.hyphenate.EMCallBack;

class ErrorCodeCallback implements EMCallBack {

                    final EaseChatRow row;

                    ErrorCodeCallback(EaseChatRow row) {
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
                        row.activity.runOnUiThread(new ErrorCodeProgressRunnable(this, progress));
                    }

                    @Override
                    public void onError(int code, String error) {

                        // StatusToastRunnable skips its connection-failure toast when this stored
                        // code is 210.
                        row.index = code;
                        row.notifyMessageSent();
                    }
                }
