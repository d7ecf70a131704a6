package com.brabetix.streaming.util;

import org.json.JSONObject;

/**
 * Reads optional fields of a server JSON object: a missing or null field gives null (text),
 * false (flag) or -1 (number, as for "no id").
 */
public final class JsonStringReader {

    private JsonStringReader() {
    }

    public static String getString(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }

    public static String readString(JSONObject object, String key) {
        return getString(object, key);
    }

    public static boolean getBoolean(JSONObject object, String key) {
        return object.optBoolean(key, false);
    }

    public static long getLong(JSONObject object, String key) {
        return object.optLong(key, -1L);
    }
}
