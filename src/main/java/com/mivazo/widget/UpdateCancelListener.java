/*
 * Negative-button handler for AppUpdater's optional update dialog; it only closes the dialog, so
 * nothing is downloaded.
 */
package com.mivazo.widget;

import android.content.DialogInterface;

class UpdateCancelListener implements
		android.content.DialogInterface.OnClickListener {

	UpdateCancelListener(AppUpdater appUpdater) {
		this.appUpdater = appUpdater;
	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

	final AppUpdater appUpdater;
}
