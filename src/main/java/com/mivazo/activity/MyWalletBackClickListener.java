/*
 * Keeps the wallet activity given at construction and finishes it on any click of the view this
 * listener is attached to.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * Back button closes the wallet screen.
 */
class MyWalletBackClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    MyWalletBackClickListener(MyWalletActivity myWalletActivity) {
        activity = myWalletActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
