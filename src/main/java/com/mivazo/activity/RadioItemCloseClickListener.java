/*
 * Click handler that finishes the RadioItmeActivity passed to its constructor, which closes that
 * screen.
 */
package com.mivazo.activity;

import android.view.View;

class RadioItemCloseClickListener implements View.OnClickListener {

    private final RadioItmeActivity radioItemActivity;

    RadioItemCloseClickListener(RadioItmeActivity radioItemActivity) {
        this.radioItemActivity = radioItemActivity;
    }

    @Override
    public void onClick(View view) {
        radioItemActivity.finish();
    }
}
