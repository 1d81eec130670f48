/*
 * Reads and writes strings in one private preferences file; a missing key reads as an empty
 * string, and writes use apply, which updates memory at once and saves to disk in the background.
 */
package z.com.basic;

import android.content.Context;
import android.content.SharedPreferences;

import z.com.systemutils.InitMainApplication;

/**
 * SharedPreferences存储
 */
public class SpFile {
    private static SharedPreferences sp() {
        return InitMainApplication.getContext().getSharedPreferences("spfile", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
