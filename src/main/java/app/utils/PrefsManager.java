/*
 * Wraps the private "insta_story_pref" SharedPreferences file, and getInstance builds a new
 * wrapper on every call instead of reusing one. Every write uses apply, so it is queued and
 * returns before reaching disk. Theme entries live under keys prefixed "themes_", and premium
 * themes accumulate in one PREMIUM_THEME string.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {
    public final SharedPreferences preferences;

    /**
     * Returns null instead of throwing when construction fails, for example with a null context,
     * so callers must check for null.
     */
    public static PrefsManager getInstance(Context context) {
        try {
            return new PrefsManager(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public PrefsManager(Context context) {
        preferences = context.getSharedPreferences("insta_story_pref", Context.MODE_PRIVATE);
    }


    public final void saveTheme(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("themes_" + key, value);
        editor.apply();
    }

    /**
     * Returns an empty string for a key never saved.
     */
    public final String getTheme(String key) {
        return preferences.getString("themes_" + key, "");
    }

    public final void removeTheme(String key) {
        preferences.edit()
                .remove("themes_" + key)
                .apply();
    }

    public final String getPremiumTheme() {
        return preferences.getString("PREMIUM_THEME", "");
    }

    /**
     * With nothing stored yet, the theme alone becomes the value; otherwise the existing value,
     * "," and the theme are passed to a_2.b, and repeated themes are not checked.
     */
    public final void addPremiumTheme(String theme) {
        String existing = getPremiumTheme();
        String updated = existing.isEmpty() ? theme : androidx.concurrent.futures.a_2.b(existing, ",", theme);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("PREMIUM_THEME", updated);
        editor.apply();
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
