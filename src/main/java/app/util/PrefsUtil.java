package app.util;

import android.content.Context;

import com.google.gson.Gson;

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
        context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, value == null ? null : new Gson().toJson(value)).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
