/*
 * A click listener for HotHeadActivity views whose onClick performs no action.
 */
package com.mivazo.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    EmptyClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
