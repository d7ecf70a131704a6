package app.format;

import android.widget.TextView;

import com.google.gson.Gson;

import java.text.NumberFormat;

/**
 * Small helpers for amounts shown in text views and for parsing server JSON.
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    /**
     * Appends value, formatted, to builder (which may already hold a sign) and shows the result
     * in view.
     */
    public static void appendAmount(NumberFormat format, double value, StringBuilder builder, TextView view) {
        builder.append(format.format(value));
        view.setText(builder.toString());
    }

    public static <T> T fromJson(Class<T> type, Gson gson, String json) {
        return gson.fromJson(json, type);
    }
}
