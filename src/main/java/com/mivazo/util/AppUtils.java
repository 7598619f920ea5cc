package com.mivazo.util;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Login state, input checks, password hashing and html wrapping shared by the screens.
 */
public class AppUtils {

    /** 11 digits starting with 1 (mainland mobile numbers). */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A user is logged in while a token is saved (login and register save "TOKEN", logout clears it). */
    public static boolean isLoggedIn(Context context) {
        return !isBlank(PrefsHelper.getString(context, "TOKEN"));
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, as the server expects passwords. */
    public static String md5Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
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
}
