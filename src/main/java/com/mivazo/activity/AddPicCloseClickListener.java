/*
 * Closes the add-picture screen by finishing AddPicActivity on click, with no save or
 * confirmation.
 */
package com.mivazo.activity;

import android.view.View;

class AddPicCloseClickListener implements View.OnClickListener {

    final AddPicActivity activity;

    AddPicCloseClickListener(AddPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
