package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the session in SharedPreferences: objects (the logged-in "user_login" User, its
 * "toko_login" Store, the printer "device") as JSON under their keys, and plain strings such as
 * "ucapan". Saving null removes the key.
 */
public class SessionManager {
    private static final String PREFERENCES = "session";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void save(String key, Object value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    public void put(String key, Object value) {
        save(key, value);
    }

    public void putObject(String key, Object value) {
        save(key, value);
    }

    /** The object saved under key, or null when there is none. */
    public <T> T get(String key, Class<T> type) {
        return gson.fromJson(preferences.getString(key, null), type);
    }

    public <T> T getObject(String key, Class<T> type) {
        return get(key, type);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
