/*
 * Sole-button handler for the forced update dialog. Like UpdateConfirmListener, it notifies any
 * listener first, closes the dialog, and starts the download.
 */
package com.mivazo.widget;

import android.content.DialogInterface;

class UpdateOkListener implements
		android.content.DialogInterface.OnClickListener {

	UpdateOkListener(AppUpdater appUpdater) {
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
