/*
 * Turns the camera's varied JSON replies into flat key-to-value objects and reads settings out of
 * them as booleans or codes.
 */
package com.bririrex.app.sdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reading the camera's JSON answers. */
public class JsonUtils {

    /**
     * The camera's general answer as one flat object of key to value. The answer is a JSON object
     * (returned as it is), an object whose "data" holds the items (as JSON or as JSON text), or an
     * array of {"key": ..., "value": ...} items. Text that is not JSON gives an empty object.
     */
    public static JSONObject unpackGeneralRes2Comm(String text) {
        // This empty object is returned for null, empty or unparsable input, so callers always get
        // an object.
        JSONObject result = new JSONObject();
        if (StringUtils.isEmpty(text)) {
            return result;
        }
        try {
            String t = text.trim();
            if (t.startsWith("[")) {
                flatten(new JSONArray(t), result);
                return result;
            }
            JSONObject json = new JSONObject(t);
            Object data = json.opt("data");
            // data may arrive as JSON inside a string. It is parsed only when it starts with '['
            // or '{'; any other text is left as it is, and the outer object is returned.
            if (data instanceof String && ((String) data).trim().length() > 0) {
                String d = ((String) data).trim();
                data = d.startsWith("[") ? new JSONArray(d) : d.startsWith("{") ? new JSONObject(d) : data;
            }
            // For example, {"data":[{"key":"wdr","value":"on"}]} gives {"wdr":"on"}.
            if (data instanceof JSONArray) {
                flatten((JSONArray) data, result);
                return result;
            }
            if (data instanceof JSONObject) {
                return (JSONObject) data;
            }
            // When data is absent, plain text or a number, the outer object itself is the answer.
            return json;
        } catch (JSONException e) {
            VLog.e("JsonUtils", "not a general answer: " + text, e);
            return result;
        }
    }

    private static void flatten(JSONArray items, JSONObject into) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Items that aren't objects or lack "key" are skipped. A repeated key keeps its last
            // value, and with org.json an item without "value" removes that key.
            if (item != null && item.has("key")) {
                into.put(item.getString("key"), item.opt("value"));
            }
        }
    }

    /** Whether the key's value is trueVal (e.g. "on"). */
    public static boolean turn2Boolean(JSONObject json, String key, String trueVal) {
        // Exact, case-sensitive match: "On" is not "on".
        return trueVal.equals(json.optString(key));
    }

    /** The code of the key's value in names (e.g. "na"/"on"/"off" to 0/1/2); -1 when it is none of them. */
    public static int turnString2Int(JSONObject json, String key, String[] names, int[] codes) {
        // names and codes are parallel arrays and the first matching name wins. For example, "off"
        // with {"na","on","off"} and {0,1,2} gives 2.
        String value = json.optString(key);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(value)) {
                return codes[i];
            }
        }
        return -1;
    }
}
