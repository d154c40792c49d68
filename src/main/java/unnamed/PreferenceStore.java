/*
 * Thin wrapper that reads and writes string values in whatever SharedPreferences instance it is
 * given.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The "login" preferences.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        // commit() writes synchronously, so the calling thread waits until the value is stored.
        prefs.edit().putString(key, value).commit();
    }
}
