// Helper that the code calls under this library package but that the served Gson does not have (it sits here
// because the code names it here): theme colours by name for text and backgrounds, and double comparisons.
package com.google.gson.internal;

import android.view.View;
import android.widget.TextView;

import app.theme.ThemeManager;

public final class m_2 {
    public m_2() {}

    /** Sets the text colour to the theme colour of the given name. */
    public static void l(TextView view, String colorName) {
        view.setTextColor(ThemeManager.parseColorValue(colorName));
    }

    /** Sets the background to the theme colour of the given name. */
    public static void k(View view, String colorName) {
        view.setBackgroundColor(ThemeManager.parseColorValue(colorName));
    }

    public static boolean f(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    // Two kinds of caller, told apart by the first argument: the tick table steps primitive prices
    // (g: below the bound, i: above it), the order forms' range test passes the typed price boxed
    // (g: above the ceiling, i: below the floor).
    public static boolean g(double a, double b) {
        return a < b;
    }

    public static boolean i(double a, double b) {
        return a > b;
    }

    public static boolean g(Double a, double b) {
        return a > b;
    }

    public static boolean i(Double a, double b) {
        return a < b;
    }

    public static boolean h(double value) {
        return Double.isNaN(value);
    }
}
