/*
 * Shows the customer-service popup with call and chat buttons, centered over the top bar.
 */
package com.mivazo.activity;

import android.view.Gravity;
import android.view.View;

import com.mivazo.widget.InterviewPopup;

/**
 * The null check stops a second tap from stacking another popup. ServiceDialogDismissListener
 * clears the field on dismiss so the next tap builds a new one.
 */
class ServiceClickListener implements View.OnClickListener{final CooperationWebActivity activity;ServiceClickListener(CooperationWebActivity activity){this.activity=activity;}@Override
	public void onClick(View v) {if (activity.loadingOverlay == null) {activity.loadingOverlay = new InterviewPopup(activity.getApplicationContext(), new ServiceDialogClickListener(this));activity.loadingOverlay.hideImages();activity.loadingOverlay.setCancelText("拨打电话");activity.loadingOverlay.setEnterText("联系客服");activity.loadingOverlay.setOnDismissListener(new ServiceDialogDismissListener(this));activity.loadingOverlay.showAtLocation(activity.topBar, Gravity.CENTER, 0,0);}}}
