/*
 * UI-thread task, posted by JoinRoomCallback.onError, that dismisses that callback's progress
 * dialog.
 */
package com.mivazo.ease.widget;

class DismissDialogTask implements Runnable {
    final JoinRoomCallback callback;

    DismissDialogTask(JoinRoomCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
    }
}
