/*
 * Runs on the UI thread and writes a progress value, such as 80 as the text 80%, into the row's
 * percentage view when one exists.
 */
package com.mivazo.ease.chatrow;

class ProgressRunnable implements Runnable {

                        final ProgressCallback callback;
                        final int progress;

                        ProgressRunnable(ProgressCallback callback, int progress) {
                            this.callback = callback;
                            this.progress = progress;
                        }

                        @Override
                        public void run() {
                            if (callback.row.percentageView != null) {
                                callback.row.percentageView.setText(progress + "%");
                            }
                        }
}
