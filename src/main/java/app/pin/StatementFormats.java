/*
 * Carries a statement's deal summary and its totals, loaded and ready flags, and number formats
 * for display. PRICE_FORMAT is static and shared, and each constructor call sets it again to US
 * symbols with exactly two decimals. It therefore holds that setup only once at least one instance
 * has been created.
 */
package app.pin;

import com.brabetix.r2d2.message.DealSummary;
import com.brabetix.r2d2.message.DealSummaryTotal;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class StatementFormats {

    public static final DecimalFormat PRICE_FORMAT = new DecimalFormat();
    public final DecimalFormat wholeFormat;

    public boolean loaded;
    public boolean ready;
    public DealSummary reportInfo;
    public DealSummaryTotal reportData;

    public StatementFormats() {
        super();

        DecimalFormatSymbols usSymbols = new DecimalFormatSymbols(Locale.US);
        PRICE_FORMAT.setDecimalFormatSymbols(usSymbols);
        PRICE_FORMAT.setGroupingSize(3);
        PRICE_FORMAT.setMinimumFractionDigits(2);
        PRICE_FORMAT.setMaximumFractionDigits(2);

        // wholeFormat is per instance and shows no fraction digits, so 12.6 displays as 13 under
        // DecimalFormat's default half-even rounding.
        wholeFormat = new DecimalFormat();
        wholeFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        wholeFormat.setGroupingSize(3);
        wholeFormat.setMinimumFractionDigits(0);
        wholeFormat.setMaximumFractionDigits(0);

        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
