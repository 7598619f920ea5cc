/*
 * Finishes the coin list screen on click. setResult is never called, so the caller gets the
 * default canceled result.
 */
package com.mivazo.activity;

import android.view.View;

class GoldBackListener implements android.view.View.OnClickListener {
    final JGoldListActivity activity;

    GoldBackListener(JGoldListActivity jgoldlistactivity) {
        activity = jgoldlistactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
