/*
 * Loads a feature table from an app asset and answers lookups against it. initFunction parses the
 * JSON and rebuilds the shared map under that map's lock. isSupprotFunction and
 * isNotSupprotFunction both read through value under the same lock, so a lookup from another
 * thread never sees a map that is half cleared during a rebuild.
 */
package com.bririrex.app.sdk.utils.function;

import android.content.Context;

import com.bririrex.app.sdk.utils.IoUtils;
import com.bririrex.app.sdk.utils.VLog;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's functions, per module, from the asset of the given name: a JSON object of modules,
 * each an object of function keys with true (supported) or false (not supported). A key that is
 * not listed is neither.
 */
public class FunctionUtils {
    /**
     * Maps each module name to its key-to-flag map; every read and every rewrite holds this map's
     * own monitor.
     */
    private static final Map<String, Map<String, Boolean>> functions = new HashMap<String, Map<String, Boolean>>();

    public static void initFunction(String name, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            JSONObject json = new JSONObject(IoUtils.readText(in));
            synchronized (functions) {
                // Clearing happens only after the text has parsed, so an unreadable asset or bad
                // JSON keeps the previous table. A bad module or a value that getBoolean rejects
                // further in keeps the modules already copied and drops the rest.
                functions.clear();
                Iterator<String> modules = json.keys();
                while (modules.hasNext()) {
                    String module = modules.next();
                    JSONObject entries = json.getJSONObject(module);
                    Map<String, Boolean> map = new HashMap<String, Boolean>();
                    Iterator<String> keys = entries.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, entries.getBoolean(key));
                    }
                    functions.put(module, map);
                }
            }
        } catch (Exception e) {
            VLog.e("FunctionUtils", "function config " + name, e);
        } finally {
            IoUtils.closeSilently(in);
        }
    }

    public static boolean isSupprotFunction(String module, String key) {
        // Example: with {"a":{"x":true,"y":false}}, ("a","x") is true here. ("a","y") is true only
        // in isNotSupprotFunction, and ("a","z") or ("b","x") is false in both.
        return Boolean.TRUE.equals(value(module, key));
    }

    public static boolean isNotSupprotFunction(String module, String key) {
        return Boolean.FALSE.equals(value(module, key));
    }

    private static Boolean value(String module, String key) {
        synchronized (functions) {
            Map<String, Boolean> map = functions.get(module);
            return map == null ? null : map.get(key);
        }
    }
}
