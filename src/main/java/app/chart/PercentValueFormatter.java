/*
 * Turns chart values into percent labels with two decimals in the default locale, so 12.5f becomes
 * "12.50%".
 */
package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

public final class PercentValueFormatter extends ValueFormatter {
    public PercentValueFormatter() {
        super();
    }

    @Override
    public final String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.2f", new Float(value)) + '%';
    }
}
