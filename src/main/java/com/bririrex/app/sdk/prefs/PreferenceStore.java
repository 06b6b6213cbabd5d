/*
 * Static access to one SharedPreferences file for the whole module. init binds it to the
 * application context; if nothing has called init, the first get or put does so with SdkContext's
 * context. put picks the typed setter from the value's class, and get returns whatever object is
 * stored, so a reader must cast to the type that was put.
 */
package com.bririrex.app.sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bririrex.app.sdk.SdkContext;

/**
 * The module's one preference store. Keys carry their type: "<name>_tag<type>", e.g.
 * "length_unit_tagint", "app_debug_mode_tagboolean"; a value is kept with the type it is put with.
 */
public class PreferenceStore {
    private static final String FILE = "dashcam_prefs";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            // SdkContext must already hold a context when the store is first used without init.
            init(SdkContext.getInstance().context);
        }
        return prefs;
    }

    /** The stored value of the key, or def when none is stored. */
    public static Object get(String key, Object def) {
        // getAll hands back each value with its stored type: a Long that was put comes back as a
        // Long.
        Object value = prefs().getAll().get(key);
        return value != null ? value : def;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type, such as a Double, is kept as its toString() text and reads back as a
            // String.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it already sees the new value.
        editor.apply();
    }
}
