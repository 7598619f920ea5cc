/*
 * Runs the UI side of an AppUpdater download. Message 1 shows progress; 2 closes the progress
 * dialog and installs; 3 restarts DownloadTask on a new thread; 4 closes the dialog and shows a
 * failure toast.
 */
package com.mivazo.widget;

import android.os.Handler;
import android.os.Message;

import com.mivazo.util.ToastUtils;

class DownloadHandler extends Handler {

	DownloadHandler(AppUpdater appUpdater) {
		this.appUpdater = appUpdater;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			appUpdater.progressDialog.setProgress(appUpdater.progress);
			break;

		case 2:
			appUpdater.progressDialog.dismiss();
			appUpdater.installApk();
			break;

		case 3:
			// By the time message 3 arrives, DownloadTask has already set useSdCard false, so the
			// new thread writes to the internal path.
			appUpdater.downloadThread = new Thread(appUpdater.downloadTask);
			appUpdater.downloadThread.start();
			break;

		case 4:
			appUpdater.progressDialog.dismiss();
			ToastUtils.show(appUpdater.activity, "下载失败，请稍候再试");
			break;

		default:
			break;
		}
	}

	final AppUpdater appUpdater;
}
