/*
 * Closes the search screen when its back control is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class SouBackClickListener implements View.OnClickListener {
    final SouActivity activity;

    SouBackClickListener(SouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
