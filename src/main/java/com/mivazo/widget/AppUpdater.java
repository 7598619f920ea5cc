/*
 * Compares a server-supplied version code with the installed one, shows an optional or a forced
 * update dialog, then downloads and installs the new APK. Confirming a dialog calls startDownload,
 * which shows a progress dialog and runs DownloadTask on a new thread. That task reports to
 * DownloadHandler with message codes 1 to 4, and the handler updates progress, retries, reports
 * failure or calls installApk. The download writes to external storage first and falls back to the
 * app's data directory after an I/O error; useSdCard tracks which path is in use.
 */
package com.mivazo.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.mivazo.config.AppConstants;
import com.mivazo.util.CacheCleaner;
import com.mivazo.util.PrefsHelper;

import java.io.File;

public class AppUpdater {
	static final String SD_DIR = Environment.getExternalStorageDirectory()
			+ "/mivazo/";
	static final String APK_FILE = SD_DIR + "mivazo.apk";
	private static final String APP_DATA_DIR = "/data/data/com.mivazo/";
	private static final String INTERNAL_APK_PATH = APP_DATA_DIR
			+ "mivazo.apk";
	/**
	 * These values match the literal cases in DownloadHandler.handleMessage, so both must change
	 * together.
	 */
	private static final int MSG_PROGRESS = 1;
	private static final int MSG_DONE = 2;
	private static final int MSG_RETRY = 3;
	private static final int MSG_FAILED = 4;
	Activity activity;
	String downloadUrl = "";
	/**
	 * Starts true; DownloadTask sets it false after an I/O error, so the retry and installApk both
	 * use the internal path.
	 */
	boolean useSdCard = true;
	/**
	 * The download loop checks this after each written chunk; setting it true stops the loop.
	 */
	boolean cancelled = false;
	/**
	 * Percent written by the download thread and read by DownloadHandler when it handles message
	 * 1.
	 */
	int progress;
	ProgressDialog progressDialog;
	Thread downloadThread;
	private boolean clearCacheOnInstall = false;
	private String updateMessage = "";
	Runnable downloadTask = new DownloadTask(this);

	/**
	 * DownloadHandler uses the no-argument Handler constructor, so its messages run on the thread
	 * that constructs AppUpdater, and that thread needs a Looper.
	 */
	Handler handler = new DownloadHandler(this);

	public AppUpdater(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns true only when the parsed newVersion exceeds the installed version code; for
	 * example, 12 against 10 gives true and shows a dialog. If the version code cannot be read, it
	 * stays 0 and no update is reported. An isForceUpdate of "0" shows the optional dialog unless
	 * noDialog is true; any other value shows the forced dialog.
	 */
	public boolean checkUpdate(String newVersion, String isForceUpdate,
			String downloadUrl, String content, Boolean noDialog,
			Boolean clearCache) {
		boolean hasNewVersion = false;

		this.clearCacheOnInstall = clearCache;
		this.downloadUrl = downloadUrl;
		this.updateMessage = content;
		// Integer.parseInt throws NumberFormatException for a non-numeric version string, and it
		// is not caught here.
		int intNewVersion = Integer.parseInt(newVersion);
		int cuVersion = 0;
		try {
			cuVersion = getVersionCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (intNewVersion > cuVersion && cuVersion != 0) {
			hasNewVersion = true;
			if(isForceUpdate.equals("0")){
				if(noDialog == false){
					showUpdateDialog();
				}
			}else{
				showForceUpdateDialog();
			}
			

		}

		return hasNewVersion;
	}

	/**
	 * Same comparison as checkUpdate, but it neither stores fields nor shows a dialog.
	 */
	public boolean isNewerVersion(String newVersion) {
		boolean hasNewVersion = false;
		int intNewVersion = Integer.parseInt(newVersion);
		int cuVersion = 0;
		try {
			cuVersion = getVersionCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (intNewVersion > cuVersion && cuVersion != 0) {
			hasNewVersion = true;
		}
		return hasNewVersion;
	}

	public int getVersionCode() throws Exception {
		return activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), 0).versionCode;
	}

	public String getVersionName() throws Exception {
		return activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), 0).versionName;
	}

	/**
	 * Optional dialog: the positive button starts the download, and the negative button only
	 * closes the dialog.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle("版本更新");
		if (updateMessage.equals("")) {
			alert.setMessage("检测到新版本，是否更新");
		} else {
			alert.setMessage(updateMessage);
		}
		alert.setPositiveButton("是", new UpdateConfirmListener(this));
		alert.setNegativeButton("否", new UpdateCancelListener(this));
		alert.create().show();
	}

	/**
	 * Forced dialog: its single button starts the download, and there is no way to decline.
	 */
	private void showForceUpdateDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle("版本更新");
		if (updateMessage.equals("")) {
			alert.setMessage("检测到新版本，是否更新");
		} else {
			alert.setMessage(updateMessage);
		}
		alert.setNegativeButton("确定", new UpdateOkListener(this));
		alert.create().show();
	}

	protected void startDownload() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setTitle("软件更新");
		progressDialog.setMessage("正在下载更新");
		progressDialog.show();
		AppConstants.requestStoragePermission(activity);
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	protected void installApk() {
		// The cache is cleared before the installer is launched.
		if (clearCacheOnInstall) {
			CacheCleaner cacheCleaner = new CacheCleaner();
			cacheCleaner.clearCache(activity);
		}

		// The PrefsHelper write runs only after the installer activity has been started for an
		// existing file.
		if (useSdCard) {
			File apkFile = new File(APK_FILE);
			if (apkFile.exists()) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(
						Uri.parse("file://" + apkFile.toString()),
						"application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				PrefsHelper.saveString(activity, "no", "0");
			}
		} else {
			File apkFile = new File(INTERNAL_APK_PATH);
			if (apkFile.exists()) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(
						Uri.parse("file://" + apkFile.toString()),
						"application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				PrefsHelper.saveString(activity, "no", "0");
			}
		}
	}

	// clear all files in the dir
	private static void clearDirectory(File dir) {
		// A null or non-directory path returns without action. Only direct children are deleted,
		// and File.delete fails on non-empty subdirectories.
		if (dir == null)
			return;
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File f : files) {
				f.delete();
			}
		}
	}

	/**
	 * set listener for user confirm
	 */
	public void setUpdateListener(UpdateListener listener) {
		this.listener = listener;
	}

	/**
	 * Both dialog confirmation listeners notify this before the download starts; when it is null,
	 * no one is told.
	 */
	UpdateListener listener = null;

	public interface UpdateListener {
		void onConfirm();
	}

}
