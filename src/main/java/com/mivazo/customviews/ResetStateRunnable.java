/*
 * Runnable that, when run, sets the given SendCommentButton back to state 0.
 */
package com.mivazo.customviews;

class ResetStateRunnable implements Runnable {
     final SendCommentButton button;

    ResetStateRunnable(SendCommentButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.setCurrentState(0);
    }

}
