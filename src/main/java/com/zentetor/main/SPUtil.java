/*
 * Keeps Long and Boolean values in the private preferences file share_data. On a read the runtime
 * type of the default picks the typed accessor, and on a write the type of the value does.
 */
package com.zentetor.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences: values are read back typed like the default (Long or Boolean).
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Every non-Boolean default is cast to Long, so passing an Integer such as 0 instead of 0L
        // throws ClassCastException.
        return sp.getLong(key, (Long) defaultObject);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putLong(key, (Long) object);
        }
        editor.apply();
    }
}
