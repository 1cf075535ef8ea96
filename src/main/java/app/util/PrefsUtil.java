/*
 * Wraps SharedPreferences access in static helpers. It reads a string from any named file, keeps
 * objects as Gson JSON and booleans in the USER_PREFS file, and writes a whole map of strings to a
 * named file in one edit. Every write goes through apply, so it is queued asynchronously and not
 * committed before the method returns.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Reads and writes the app's SharedPreferences. Objects are kept as Gson JSON, booleans and the
 * user's objects in the "sp_name_user" file that GlobleApplication reads them back from.
 */
public final class PrefsUtil {
    public static final String USER_PREFS = "sp_name_user";

    private PrefsUtil() {
    }

    public static String getStringPref(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putObjectPref(Context context, String key, Object value) {
        // A null value stores null, which SharedPreferences treats as removing the key.
        context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, value == null ? null : new Gson().toJson(value)).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void save(Context context, String name, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // One apply after the loop writes all entries together; an empty map still applies an
        // empty edit.
        editor.apply();
    }
}
