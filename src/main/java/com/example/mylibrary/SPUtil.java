/*
 * Reads and writes one private preferences file and chooses the accessor by the runtime type of
 * the value or the default. Booleans use the boolean accessors; everything else is stored as its
 * string form and read back as a string.
 */
package com.example.mylibrary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one SharedPreferences file, stored and read by the type of the value given:
 * a Boolean as a boolean, anything else as a string.
 */
public class SPUtil {
    private static final String FILE_NAME = "easy_sdk_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else
            editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    /**
     * Returns the stored value of the default's type, or the default when none is stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Boolean)
            return sp.getBoolean(key, (Boolean) defaultValue);
        // A default that is neither Boolean nor String throws ClassCastException here.
        return sp.getString(key, (String) defaultValue);
    }
}
