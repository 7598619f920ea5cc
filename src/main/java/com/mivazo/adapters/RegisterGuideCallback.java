/*
 * Confirm handler for the profile prompt: onConfirm opens RegisterGuideActivity from the role
 * adapter's activity, reached through the SignUpClickListener it was built with, and adds
 * FLAG_ACTIVITY_NEW_TASK to the intent.
 */
package com.mivazo.adapters;

import android.content.Intent;

import com.mivazo.activity.RegisterGuideActivity;
import com.mivazo.util.ConfirmDialogs;

class RegisterGuideCallback implements ConfirmDialogs.ConfirmCallback {
    final SignUpClickListener parent;
    RegisterGuideCallback(SignUpClickListener parent) {
        this.parent = parent;
    }
    @Override public void onConfirm() {
        Intent intent = new Intent(parent.adapter.activity, RegisterGuideActivity.class)
        	.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.adapter.activity.startActivity(intent);
    }
}
