// Stand-in for the Play Services string utility (Play Services is not served here): the one member the code calls.
package com.google.android.gms.common.util;

public final class Strings {
    private Strings() {}

    public static boolean isEmptyOrWhitespace(String value) {
        return value == null || value.trim().isEmpty();
    }
}
