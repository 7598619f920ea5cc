/*
 * Confirm callback for a ConfirmDialogs prompt. When the user confirms, it starts
 * RegisterGuideActivity from the extend-menu handler's fragment, the same as
 * RegisterGuideOkListener.
 */
package com.mivazo.ease.widget;

import android.content.Intent;

import com.mivazo.activity.RegisterGuideActivity;
import com.mivazo.util.ConfirmDialogs;

class RegisterGuideRedirectListener implements ConfirmDialogs.ConfirmCallback {
    final EaseChatFragment.ExtendMenuItemHandler owner;

    RegisterGuideRedirectListener(EaseChatFragment.ExtendMenuItemHandler extendmenuitemhandler) {
        this.owner = extendmenuitemhandler;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.fragment.getActivity(), RegisterGuideActivity.class);
        owner.fragment.startActivity(intent);
    }
}
