/*
 * Positive-button handler for the optional update dialog: it notifies the AppUpdater listener if
 * one is set, closes the dialog, then starts the download.
 */
package com.mivazo.widget;

import android.content.DialogInterface;

class UpdateConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	UpdateConfirmListener(AppUpdater appUpdater) {
		this.appUpdater = appUpdater;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (appUpdater.listener != null) {
			appUpdater.listener.onConfirm();
		}
		dialog.dismiss();
		appUpdater.startDownload();
	}

	final AppUpdater appUpdater;
}
