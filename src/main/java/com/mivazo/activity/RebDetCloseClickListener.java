/*
 * Click handler that finishes the RebDetListActivity it was built with, which closes that detail
 * screen.
 */
package com.mivazo.activity;

import android.view.View;

class RebDetCloseClickListener implements View.OnClickListener {

    private final RebDetListActivity rebDetActivity;

    RebDetCloseClickListener(RebDetListActivity rebDetActivity) {
        this.rebDetActivity = rebDetActivity;
    }

    @Override
    public void onClick(View view) {
        rebDetActivity.finish();
    }
}
