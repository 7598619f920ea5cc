/*
 * On confirm, opens the registration guide screen and finishes the wallet activity, so going back
 * does not land on the wallet again.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ConfirmDialogs;

class GuideRedirectCallback implements ConfirmDialogs.ConfirmCallback {
    final MyWalletActivity activity;

    GuideRedirectCallback(MyWalletActivity myWalletActivity) {
        activity = myWalletActivity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity.getApplicationContext(), RegisterGuideActivity.class));
        activity.finish();
    }
}
