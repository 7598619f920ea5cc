/*
 * Downloads appUpdater.downloadUrl into an APK file on a worker thread and reports progress to
 * AppUpdater's handler. The target is the external directory while useSdCard is true, and the
 * app's data directory otherwise. An I/O error on the external path turns useSdCard off and asks
 * for a retry. An error on the internal path, or a malformed URL, reports failure.
 */
package com.mivazo.widget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {

	DownloadTask(AppUpdater appUpdater) {
		this.appUpdater = appUpdater;
	}

	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(appUpdater.downloadUrl);
			conn = (HttpURLConnection) url.openConnection();

			conn.connect();
			// 获取文件大小
			int length = conn.getContentLength();
			// 创建输入流
			is = conn.getInputStream();

			// 判断文件目录是否存在
			if (appUpdater.useSdCard) {
				File path = new File(AppUpdater.SD_DIR);
				if (!path.exists()) {
					path.mkdir();
				}
				File file = new File(AppUpdater.APK_FILE);
				fos = new FileOutputStream(file);

			} else {
				File appDir = new File(
						(new StringBuilder("/data/data/com.mivazo"))
								.append("/").toString());
				if (!appDir.exists()) {
					appDir.mkdir();
				}
				File file = new File(
						(new StringBuilder("/data/data/com.mivazo"))
								.append("/mivazo.apk").toString());
				fos = new FileOutputStream(file);
			}
			int count = 0;
			// 缓存
			byte buf[] = new byte[1024];
			// 写入到文件中
			do {
				int numread = is.read(buf);
				count += numread;
				// 计算进度条位置
				appUpdater.progress = (int) (((float) count / length) * 100);

				// 更新进度
				appUpdater.handler.sendEmptyMessage(1);
				// A read that returns zero or fewer bytes ends the loop and signals completion.
				if (numread <= 0) {
					// 下载完成
					appUpdater.handler.sendEmptyMessage(2);
					break;
				}
				// 写入文件
				fos.write(buf, 0, numread);
			} while (!appUpdater.cancelled);// 取消时停止下载

			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			appUpdater.handler.sendEmptyMessage(4);
		} catch (IOException e) {
			e.printStackTrace();
			if (appUpdater.useSdCard) {
				appUpdater.useSdCard = false;
				appUpdater.handler.sendEmptyMessage(3);
			} else {
				appUpdater.handler.sendEmptyMessage(4);
			}
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

	final AppUpdater appUpdater;
}
