/*
 * Static helpers with no state of their own, called by the screens. isLoggedIn reads the saved
 * token through PrefsHelper. runInBackground starts a worker thread whose ToastRunnable posts the
 * toast back to the main looper. The millisecond constants drive both formatRelativeTime and
 * formatDuration.
 */
package com.mivazo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Login state, input checks, password hashing, html wrapping, a network check and time formatting
 * shared by the screens, and the keys of a received push message.
 */
public class AppUtils {

    /** 11 digits starting with 1 (mainland mobile numbers). */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public final static int   MILLIS_PER_SECOND = 1000;
	public final static int   MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
	public final static int   MILLIS_PER_HOUR   = MILLIS_PER_MINUTE * 60;
	/**
	 * 1000 × 60 × 60 × 24 = 86,400,000 is computed in int arithmetic, which fits below
	 * Integer.MAX_VALUE, and is then widened to long.
	 */
	public final static long  MILLIS_PER_DAY    = MILLIS_PER_HOUR * 24;

	public static final String KEY_MESSAGE      = "message";
	public static final String KEY_EXTRAS       = "extras";
	public static final String KEY_TITLE        = "title";

	public static final String ACTION_MESSAGE_RECEIVED = "com.mivazo.MESSAGE_RECEIVED_ACTION";

    /** A user is logged in while a token is saved (login and register save "TOKEN", logout clears it). */
    public static boolean isLoggedIn(Context context) {
        // Whitespace counts as blank, so a token saved as "  " still reads as logged out.
        return !isBlank(PrefsHelper.getString(context, "TOKEN"));
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isMobileNumber(String s) {
        // The input is trimmed first, so " 13800138000 " matches, while a 12-digit or 0-led number
        // does not.
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, as the server expects passwords. */
    public static String md5Hex(String s) {
        try {
            // A null argument throws here; a 16-byte digest yields 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xf keeps each nibble in 0–15 after the sign-extending shift, so a
                // byte 0xA3 becomes "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Wraps an html fragment from the server into a page that fits the screen width. */
    public static String wrapInHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;} body{word-wrap:break-word;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

	public static boolean isEmpty(String s) {
		if (null == s)
			return true;
		if (s.length() == 0)
			return true;
		// This gives the same result as isBlank; the first two checks only short-cut the trim.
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
		// This returns null when there is no default network, for example in airplane mode, which
		// is reported as not connected.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isConnected();
		}
		return false;
	}

	public static void runInBackground(String s,Context context) {
		// The new thread only posts to the main looper, so the toast is shown on the main thread.
		new Thread(new ToastRunnable(context, s)).start();
	}

	public static String formatRelativeTime(Date date) {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
		long now = System.currentTimeMillis();
		long lastStart = date.getTime();
		long timeSpan = now - lastStart;
		// The span is measured back from now, not by calendar day: 23 hours ago gives "HH:mm" even
		// if that was the previous date, and 30 hours ago gives the second branch. A future date
		// gives a negative span and falls into this first branch.
		if (timeSpan < MILLIS_PER_DAY) {
			return timeFormat.format(date);
		} else if (timeSpan < MILLIS_PER_DAY * 2) {
			return "昨天";
		} else if (timeSpan < MILLIS_PER_DAY * 7) {
			// EEEE gives the full weekday name in the default locale.
			return weekdayFormat.format(date);
		} else {
			return dateFormat.format(date);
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

		// Hours do not wrap into days: 3,723,000 ms gives "1 时 2 分 3 秒 ", and 90,000,000 ms gives
		// "25 时 0 分 0 秒 ".
		String hour = time / MILLIS_PER_HOUR + "";
		String minute = time % MILLIS_PER_HOUR / MILLIS_PER_MINUTE + "";
		String second = time % MILLIS_PER_MINUTE / MILLIS_PER_SECOND + "";

		String durationFormatted = hour + " 时 " + minute + " 分 " + second + " 秒 ";

		return durationFormatted;
	}
}
