/*
 * Chart value formatter that shows a float rounded to a whole number with no decimals, for example
 * 12.7 as '13'.
 */
package chart.marker;

import android.annotation.SuppressLint;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class IntegerValueFormatter extends ValueFormatter {

    @SuppressLint("DefaultLocale")
    @Override
    public final String getFormattedValue(float value) {
        return String.format("%.0f", value);
    }

}
