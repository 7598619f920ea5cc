/*
 * Reads and writes typed values in one app-private SharedPreferences file through static helpers.
 * Every method first gets the handle through getPrefs, which also stores it in the static field.
 * Writes build an editor and commit it synchronously, so the value is on disk when the call
 * returns. Missing keys read as false, 0 or the empty string unless a default is passed.
 */
package com.mivazo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Static access to one private preferences file, "MIVAZO". The handle is cached from the first
 * context passed, and later contexts only serve that first lookup.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "MIVAZO";
    /**
     * Null until the first call; afterwards every method reuses it, whatever context is passed.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context ctx) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean getBoolean(Context ctx, String key) {
        prefs = getPrefs(ctx);
        return prefs.getBoolean(key, false);
    }

    public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
        prefs = getPrefs(ctx);
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        prefs = getPrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * putString and saveString perform the same write.
     */
    public static void putString(Context ctx, String key, String value) {
        prefs = getPrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getInt(Context ctx, String key) {
        prefs = getPrefs(ctx);
        return prefs.getInt(key, 0);
    }

    public static String getString(Context ctx, String key) {
        prefs = getPrefs(ctx);
        return prefs.getString(key, "");
    }

    public static String getStringOrDefault(Context ctx, String key, String defaultValue) {
        prefs = getPrefs(ctx);
        return prefs.getString(key, defaultValue);
    }

    /**
     * The caller's default comes back unchanged when the key is absent.
     */
    public static Set<String> getStringSet(Context ctx, String key, Set<String> defaultValue) {
        prefs = getPrefs(ctx);
        return prefs.getStringSet(key, defaultValue);
    }

    public static void putStringSet(Context ctx, String key, Set<String> values) {
        prefs = getPrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, values);
        editor.commit();
    }

    public static void saveString(Context ctx, String key, String value) {
        prefs = getPrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Within one commit the clear is applied before the puts, so afterwards the file holds exactly
     * the two keys, each set to "1".
     */
    public static void resetPrefs(Context ctx) {
        prefs = getPrefs(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.putString("isSplane", "1");
        editor.putString("no", "1");
        editor.commit();
    }
}
