/*
 * Toggles the face panel of the topic editor. When it opens the panel, it also hides the soft
 * keyboard so the two don't overlap.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputToggleListener implements android.view.View.OnClickListener {
    final IssueTopicActivity activity;

    InputToggleListener(IssueTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v1) {
    	if(activity.facePointLayout.getVisibility() == View.GONE) {
            activity.facePointLayout.setVisibility(View.VISIBLE);
            InputMethodManager imm;
            // peekDecorView returns null before the window's decor view exists, and without it
            // there is no window token to hide the keyboard from.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 hides the keyboard however it was shown.
                imm.hideSoftInputFromWindow(view.getWindowToken(),   0);
            }
        } else {
            // Closing the panel does not bring the keyboard back.
            activity.facePointLayout.setVisibility(View.GONE);
        }
    }
}
