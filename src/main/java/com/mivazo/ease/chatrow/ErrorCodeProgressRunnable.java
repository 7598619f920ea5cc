/*
 * Runs on the UI thread and writes an upload percentage into the row's percentage view; for
 * example, a progress of 45 becomes the text 45%.
 */
package com.mivazo.ease.chatrow;

class ErrorCodeProgressRunnable implements Runnable {

                        final ErrorCodeCallback callback;
                        final int progress;

                        ErrorCodeProgressRunnable(ErrorCodeCallback callback, int progress) {
                            this.callback = callback;
                            this.progress = progress;
                        }

                        @Override
                        public void run() {
                            // The update is skipped when the row has no percentage view.
                            if (callback.row.percentageView != null) {
                                callback.row.percentageView.setText(progress + "%");
                            }
                        }
}
