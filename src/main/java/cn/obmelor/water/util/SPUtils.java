/*
 * Reads and writes string values in the default SharedPreferences of the application context.
 */
package cn.obmelor.water.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.obmelor.water.App;

/**
 * Strings in the app's default SharedPreferences.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static String getStringFromSP(String key) {
        // Returns null when the key has never been written.
        return sp().getString(key, null);
    }

    public static void putString2SP(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it sees the new value.
        sp().edit().putString(key, value).apply();
    }
}
