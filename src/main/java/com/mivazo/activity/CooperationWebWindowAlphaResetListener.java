/*
 * Resets the activity window's alpha to fully opaque when a popup is dismissed.
 */
package com.mivazo.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Editing lp only takes effect once setAttributes applies it to the window.
 */
class CooperationWebWindowAlphaResetListener implements PopupWindow.OnDismissListener{final CooperationWebActivity activity;CooperationWebWindowAlphaResetListener(CooperationWebActivity activity){this.activity=activity;}@Override
	public void onDismiss() {WindowManager.LayoutParams lp = activity.getWindow().getAttributes();lp.alpha = 1f;activity.getWindow().setAttributes(lp);}}
