package com.talmelio.android.internal.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the game maker's JSON helpers, on org.json. */
public final class JSONUtils {

    private JSONUtils() {
    }

    /** Turns values JSON can't hold as they are (maps, collections, arrays, other objects) into JSON values, in place. */
    public static void prepareForJson(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            Object wrapped = JSONObject.wrap(value);
            if (value != null && wrapped != value) {
                entry.setValue(wrapped);
            }
        }
    }

    public static JSONObject parseOrNull(String json) {
        return parseOrDefault(json, null);
    }

    public static JSONObject parseOrDefault(String json, JSONObject fallback) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public static String stringValue(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
