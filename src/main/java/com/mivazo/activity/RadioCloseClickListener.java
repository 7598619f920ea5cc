/*
 * Click handler that finishes the RadioActivity it was built with, which closes that screen.
 */
package com.mivazo.activity;

import android.view.View;

class RadioCloseClickListener implements View.OnClickListener {

    private final RadioActivity radioActivity;

    RadioCloseClickListener(RadioActivity radioActivity) {
        this.radioActivity = radioActivity;
    }

    @Override
    public void onClick(View view) {
        radioActivity.finish();
    }
}
