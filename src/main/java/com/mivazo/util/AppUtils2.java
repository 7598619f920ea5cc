package com.mivazo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils2 {

	public final static int   MILLIS_PER_SECOND = 1000;
	public final static int   MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
	public final static int   MILLIS_PER_HOUR   = MILLIS_PER_MINUTE * 60;
	public final static long  MILLIS_PER_DAY    = MILLIS_PER_HOUR * 24;

	public static final String KEY_MESSAGE      = "message";
	public static final String KEY_EXTRAS       = "extras";
	public static final String KEY_TITLE        = "title";

	public static final String ACTION_MESSAGE_RECEIVED = "com.mivazo.MESSAGE_RECEIVED_ACTION";


	public static boolean isEmpty(String s) {
		if (null == s)
			return true;
		if (s.length() == 0)
			return true;
		if (s.trim().length() == 0)
			return true;
		return false;
	}

	/**
	 * 用来判断网络是否已连接.
	 *
	 * @return true 已连接 false 未连接
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isConnected();
		}
		return false;
	}

	public static void runInBackground(String s,Context context) {
		new Thread(new ToastRunnable(context, s)).start();
	}

	public static String formatRelativeTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE");
		SimpleDateFormat sdf3 = new SimpleDateFormat("MM-dd");
		long now = System.currentTimeMillis();
		long lastStart = date.getTime();
		long timeSpan = now - lastStart;
		if (timeSpan < MILLIS_PER_DAY) {
			return sdf.format(date);
		} else if (timeSpan < MILLIS_PER_DAY * 2) {
			return "昨天";
		} else if (timeSpan < MILLIS_PER_DAY * 7) {
			return sdf2.format(date);
		} else {
			return sdf3.format(date);
		}
	}

	private static boolean logTimeDifference(String s1, String s2) {

		DateFormat sdf = new SimpleDateFormat("HH:mm");

		try {
			Date d1 = sdf.parse(s1);
			Date d2 = sdf.parse(s2);

			long diff = d2.getTime() - d1.getTime();

			Log.i("app", "" + diff);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 将毫秒时长转换为时分秒
	 */
	public static String formatDuration(long time) {

		String hour = time / MILLIS_PER_HOUR + "";
		String minute = time % MILLIS_PER_HOUR / MILLIS_PER_MINUTE + "";
		String second = time % MILLIS_PER_MINUTE / MILLIS_PER_SECOND + "";

		String durationFormatted = hour + " 时 " + minute + " 分 " + second + " 秒 ";

		return durationFormatted;
	}


}
