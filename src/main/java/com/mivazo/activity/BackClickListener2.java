package com.mivazo.activity;

import android.view.View;

/**
 * Back button closes the wallet screen.
 */
class BackClickListener2 implements View.OnClickListener {
    final MyWalletActivity activity;

    BackClickListener2(MyWalletActivity myWalletActivity) {
        activity = myWalletActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
