/*
 * A ViewAnimator holding two text children whose indexes match the state constants.
 * setCurrentState switches the shown child and, for the done state, posts resetState on this view
 * after RESET_DELAY milliseconds.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewAnimator;

/**
 * A send button that, once a comment is sent (state 1), shows "已发送" for two seconds and then
 * "发送" again (state 0).
 */
public class SendCommentButton extends ViewAnimator {

    public static final int STATE_SEND = 0;
    public static final int STATE_DONE = 1;

    private static final long RESET_DELAY = 2000;

    /**
     * This starts at STATE_SEND, matching child 0, which a ViewAnimator shows by default.
     */
    private int currentState = STATE_SEND;
    private final Runnable resetState = new ResetStateRunnable(this);

    public SendCommentButton(Context context) {
        this(context, null);
    }

    public SendCommentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of addView matters, because child 0 must be the send label and child 1 the
        // sent label.
        addView(label(context, "发送"));
        addView(label(context, "已发送"));
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setCurrentState(int state) {
        // Repeating the current state is ignored, so a second STATE_DONE does not restart the
        // two-second wait.
        if (state == currentState) {
            return;
        }
        currentState = state;
        // Any pending reset is dropped first, so switching states before it fires leaves no stale
        // reset behind.
        removeCallbacks(resetState);
        setDisplayedChild(state == STATE_DONE ? 1 : 0);
        if (state == STATE_DONE) {
            postDelayed(resetState, RESET_DELAY);
        }
    }
}
