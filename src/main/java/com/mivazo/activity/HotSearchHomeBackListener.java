/*
 * Click handler that closes the hot-search screen by finishing its activity.
 */
package com.mivazo.activity;

import android.view.View;

class HotSearchHomeBackListener implements View.OnClickListener {
    final HotSearchHomeActivity activity;

    HotSearchHomeBackListener(HotSearchHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
