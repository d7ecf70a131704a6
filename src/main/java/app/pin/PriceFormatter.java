/*
 * Holds a quote's change and open/high/low/last values with a per-instance US-locale two-decimal
 * formatter. Its static helpers either colour a TextView by the sign of a value or reset it to an
 * 'N/A' display in the default colour.
 */
package app.pin;

import android.widget.TextView;

import com.google.gson.internal.UiUtils;
import app.theme.ThemeManager;
import portfolio.consolidate.ConsolidateType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class PriceFormatter {

    public final DecimalFormat formatter = new DecimalFormat();
    public double change, lastValue, openValue, highValue, lowValue;
    public ConsolidateType detail;

    public boolean showChange, showDetail;

    public PriceFormatter() {
        super();

        DecimalFormatSymbols usSymbols = new DecimalFormatSymbols(Locale.US);
        formatter.setDecimalFormatSymbols(usSymbols);
        formatter.setGroupingSize(3);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        // By default the change is shown and the detail is hidden.
        showChange = true;
        showDetail = false;
    }

    /**
     * NaN is neither zero nor positive, so it falls through to the loser colour.
     */
    public static void setChangeColor(TextView textView, double value) {
        ThemeManager.QuoteColor color
                = (value == 0) ? ThemeManager.QuoteColor.unchange
                    : (value > 0) ? ThemeManager.QuoteColor.gainer
                       : ThemeManager.QuoteColor.loser;
        UiUtils.setTextColor(textView, color.toString());
    }

    /**
     * Resets both colour and text, so a reused view showing a missing value keeps no stale gain or
     * loss colour.
     */
    public static void setDefaultText(TextView textView) {
        UiUtils.setTextColor(textView, ThemeManager.QuoteColor.defaultText.toString());
        textView.setText("N/A");
    }
}
