/*
 * Closes AllPicActivity when its back control is clicked, removing it from the back stack.
 */
package com.mivazo.activity;

import android.view.View;

class AllPicBackClickListener implements View.OnClickListener {
    final AllPicActivity activity;

    AllPicBackClickListener(AllPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
