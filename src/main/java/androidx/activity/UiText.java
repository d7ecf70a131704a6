// Helper that the code calls under this library package but that the served androidx.activity does not have
// (it sits here because the code names it here): string building, number-to-text helpers, and showError, which
// publishes an error message through the dispatcher so that the screen shows it.
package androidx.activity;

import android.widget.TextView;

import java.text.NumberFormat;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;

public final class UiText {
    private UiText() {}

    public static void showError(String message, RealtimeDispatcher dispatcher) {
        dispatcher.publishEvent(new ErrorMessage(message));
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String finish(StringBuilder sb, Object middle, Object tail) {
        return sb.append(middle).append(tail).toString();
    }

    public static StringBuilder builder(Object first) {
        return new StringBuilder(String.valueOf(first));
    }

    public static StringBuilder builder(Object first, Object second) {
        return new StringBuilder(String.valueOf(first)).append(second);
    }

    /** Shows value / divisor in the given format. */
    public static void showRatio(double value, double divisor, NumberFormat format, TextView view) {
        view.setText(format.format(value / divisor));
    }

    /** Shows the prefix followed by the formatted value. */
    public static void showWithPrefix(NumberFormat format, double value, StringBuilder prefix, TextView view) {
        view.setText(prefix.append(format.format(value)).toString());
    }
}
