/*
 * Confirm callback for MineFragment's dialogs that opens RegisterGuideActivity with no extras,
 * unlike the launch in HotAdClickListener, which adds "scane" and an activity id.
 */
package com.mivazo.fragments;

import android.content.Intent;

import com.mivazo.activity.RegisterGuideActivity;
import com.mivazo.util.ConfirmDialogs;

class RegisterGuideCallback implements ConfirmDialogs.ConfirmCallback {
    final MineFragment mineFragment;

    RegisterGuideCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onConfirm() {
        this.mineFragment.startActivity(new Intent(this.mineFragment.getActivity(), RegisterGuideActivity.class));
    }
}
