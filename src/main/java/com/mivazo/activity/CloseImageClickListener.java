/*
 * Finishes the full-size image activity when the bound view is clicked, closing the image viewer.
 */
package com.mivazo.activity;

import android.view.View;

class CloseImageClickListener implements View.OnClickListener {
   final  EaseShowBigImageActivity activity;

    CloseImageClickListener(EaseShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
