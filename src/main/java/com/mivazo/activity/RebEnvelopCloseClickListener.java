/*
 * Click handler that finishes the RebEnvelopAbout it was built with, which closes that info
 * screen.
 */
package com.mivazo.activity;

import android.view.View;

class RebEnvelopCloseClickListener implements View.OnClickListener {

    private final RebEnvelopAbout envelopAbout;

    RebEnvelopCloseClickListener(RebEnvelopAbout envelopAbout) {
        this.envelopAbout = envelopAbout;
    }

    @Override
    public void onClick(View view) {
        envelopAbout.finish();
    }
}
