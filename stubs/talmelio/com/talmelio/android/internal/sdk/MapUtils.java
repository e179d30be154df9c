package com.talmelio.android.internal.sdk;

import java.util.Map;

/** Stand-in for the game maker's map reader: a number or a numeric string; 0 (or null) when absent or not one. */
public final class MapUtils {

    private MapUtils() {
    }

    public static int getInt(Map<String, Object> map, String key) {
        return (int) getDouble(map, key);
    }

    public static double getDouble(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static String getString(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }
}
