package app.identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's identity text, kept in the app's preferences. init() reads the kept one; load()
 * makes a new random one and keeps it.
 */
public final class IdentityStore {
    public static IdentityStore instance;
    public static final Object lock = new Object();
    public final SharedPreferences prefs;
    public String content;

    public IdentityStore(Context context) {
        prefs = context.getSharedPreferences("identity", Context.MODE_PRIVATE);
    }

    public void init() {
        content = prefs.getString("content", null);
    }

    public String load() {
        content = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString("content", content).apply();
        return content;
    }
}
