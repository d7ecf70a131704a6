// Helper that the code calls under this library package but that the served Gson does not have (it sits here
// because the code names it here): theme colours by name for text and backgrounds, and double comparisons.
package com.google.gson.internal;

import android.view.View;
import android.widget.TextView;

import app.theme.ThemeManager;

public final class UiUtils {
    public UiUtils() {}

    /** Sets the text colour to the theme colour of the given name. */
    public static void setTextColor(TextView view, String colorName) {
        view.setTextColor(ThemeManager.parseColorValue(colorName));
    }

    /** Sets the background to the theme colour of the given name. */
    public static void setBackgroundColor(View view, String colorName) {
        view.setBackgroundColor(ThemeManager.parseColorValue(colorName));
    }

    public static boolean isEqual(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    // The tick table steps prices against a bound, the order forms test a typed price against a floor and a ceiling.
    public static boolean isBelow(double a, double b) {
        return a < b;
    }

    public static boolean isAbove(double a, double b) {
        return a > b;
    }

    public static boolean isNaN(double value) {
        return Double.isNaN(value);
    }
}
