/*
 * Toggles the save panel on long press: it opens only while hidden and when a uri or a bitmap is
 * present; otherwise it is hidden.
 */
package com.mivazo.activity;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
   final  EaseShowBigImageActivity activity;

    ImageLongClickListener(EaseShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.uri != null && !activity.uri.equals("") && activity.saveView.getVisibility() == View.GONE) {
            activity.saveView.setVisibility(View.VISIBLE);
        } else if (activity.bitmap != null && activity.saveView.getVisibility() == View.GONE) {
            activity.saveView.setVisibility(View.VISIBLE);
        } else {
            activity.saveView.setVisibility(View.GONE);
        }
        // Returning false leaves the long press unconsumed, so a normal click may still fire after
        // it.
        return false;
    }
}
