/*
 * Clears the activity's popup reference on dismiss so ServiceClickListener builds a fresh popup on
 * the next tap.
 */
package com.mivazo.activity;

import android.widget.PopupWindow;

class ServiceDialogDismissListener implements PopupWindow.OnDismissListener{final ServiceClickListener owner;ServiceDialogDismissListener(ServiceClickListener owner){this.owner=owner;}@Override
	public void onDismiss() {owner.activity.loadingOverlay = null;}}
