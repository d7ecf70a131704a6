/*
 * Small null-tolerant string checks for arbitrary values and strings.
 */
package com.brabetix.streaming.util;

import java.text.DecimalFormat;

public final class TextUtils2 {
    public static final DecimalFormat decimalFormat = new DecimalFormat();

    public static <T> boolean isNullOrEmpty(T obj) {
        String str = toStringOrEmpty(obj);
        // Null becomes "" and counts as empty, and so does any value whose text is "null" in any
        // case. Whitespace such as " " is not treated as empty here.
        return "null".equalsIgnoreCase(str) || str.isEmpty();
    }

    public static <T> String toStringOrEmpty(T obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    public static boolean isBlank(String string) {
        // Unlike isNullOrEmpty, this trims first, so " " counts as blank.
        return string == null || string.trim().isEmpty();
    }
}
