package app.tick;

import com.google.gson.internal.UiUtils;

import java.util.Arrays;
import java.util.Comparator;

// Tick size lookup table; falls back to the built-in table when no valid table is supplied.
//   Table format: "threshold:tick,threshold:tick,..."

public final class TickSizeTable {

    // Each entry: {priceThreshold, tickSize} — sorted ascending by threshold
    public static double[][] table = defaultTable();

    /**
     * Returns a new array on every call, so a table installed from it never shares rows with a
     * later default.
     */
    public static double[][] defaultTable() {
        return new double[][] {
            {0.01,   0.01},
            {2.00,   0.02},
            {5.00,   0.05},
            {10.00,  0.10},
            {25.00,  0.25},
            {100.00, 0.50},
            {200.00, 1.00},
            {400.00, 2.00},
            {10000,  10.00},
        };
    }

    // Parse a tick table string and populate the table directly
    // Blank or malformed input restores the defaults
    public static void parseTable(String tickStr) {
        // tickStr must be non-null: this check runs before the try, so null throws instead of
        // restoring the defaults.
        if (tickStr.trim().isEmpty()) {
            table = defaultTable();
            return;
        }
        try {
            String[] entries = tickStr.split(",");
            // Filled in a local array and published only after parsing and sorting, so a failed
            // parse never leaves the table half-filled.
            double[][] newTable = new double[entries.length][2];
            for (int i = 0; i < entries.length; i++) {
                String[] parts = entries[i].trim().split(":");
                // Any entry without exactly one colon, such as "2", "1:2:3" or the empty entry in
                // "1:1,,2:2", discards the whole string.
                if (parts.length == 2) {
                    newTable[i][0] = Double.parseDouble(parts[0].trim());
                    newTable[i][1] = Double.parseDouble(parts[1].trim());
                } else {
                    table = defaultTable();
                    return;
                }
            }
            // Input order does not matter: rows are sorted by threshold before use.
            Arrays.sort(newTable, Comparator.comparingDouble(new FirstValueExtractor()));
            table = newTable;
        } catch (Exception e) {
            // A non-numeric threshold or tick also ends here and restores the defaults.
            table = defaultTable();
        }
    }

    // Returns the tick size for the given price, scanning thresholds from the highest down.
    // With isSellSide, a price within 1e-8 of a threshold also matches it.
    public static double tickSizeFor(double price, boolean isSellSide) {
        // Rows are tried from the highest threshold down, and the first row accepted wins.
        for (int i = table.length - 1; i >= 0; i--) {
            double threshold = table[i][0];
            // Only the sell side adds the 1e-8 tolerance, so buy and sell can pick different rows
            // for a price near a threshold.
            if (isSellSide ? (UiUtils.isAbove(price, threshold) || Math.abs(price - threshold) < 1e-8) : UiUtils.isAbove(price, threshold)) {
                return table[i][1];
            }
        }
        // no threshold matched
        return table.length > 0 ? table[0][1] : 0.01;
    }

    // Step the price down by sdtf (or the table tick when sdtf is NaN), clamped at 0,
    // until the next step reaches the marketmin bound
    public static double stepDown(double price, double sdtf, double marketmin) {
        while (true) {
            // Uses buy-side matching (false). A negative result is clamped to 0.
            double next = Double.isNaN(sdtf)
                    ? (price - tickSizeFor(price, false) < 0 ? 0 : price - tickSizeFor(price, false))
                    : (price - sdtf < 0 ? 0 : price - sdtf);
            if (UiUtils.isNaN(next) || UiUtils.isNaN(marketmin)) return 0;
            // When UiUtils.isBelow accepts next against marketmin, the current price is returned, not next.
            if (UiUtils.isBelow(next, marketmin)) return price;
            // One loop pass per step: price 10, step 0.1 and marketmin 0 take about 100 passes.
            price = next;
        }
    }

    // Step the price up by sdtf (or the table tick when sdtf is NaN), clamped at 0,
    // until the next step reaches the marketmax bound
    public static double stepUp(double price, double sdtf, double marketmax) {
        while (true) {
            // Uses sell-side matching (true), unlike stepDown. A negative result is clamped to 0.
            double next = Double.isNaN(sdtf)
                    ? (price + tickSizeFor(price, true) < 0 ? 0 : price + tickSizeFor(price, true))
                    : (price + sdtf < 0 ? 0 : price + sdtf);
            if (UiUtils.isNaN(next) || UiUtils.isNaN(marketmax)) return 0;
            if (UiUtils.isAbove(next, marketmax)) return price;
            price = next;
        }
    }
}
