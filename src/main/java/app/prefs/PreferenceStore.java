/*
 * Holds one shared SharedPreferences file, opened in private mode through the application context,
 * and exposes int reads with defaults and int writes.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {

    public static PreferenceStore instance;

    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("velbevik.bpmonitor.bptracker.bloodpressure", Context.MODE_PRIVATE);
    }

    /**
     * Created on the first call, after which later Context arguments are ignored.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public final int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        android.content.SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(key, value);
        // apply updates memory at once and writes to disk in the background, reporting no result.
        edit.apply();
    }
}
