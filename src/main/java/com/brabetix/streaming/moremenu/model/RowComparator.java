/*
 * Orders StockRow objects by a single column chosen by key, comparing the values according to the
 * column's data type. The order field flips the sign for descending sorts, and both arguments must
 * be StockRow instances.
 */
package com.brabetix.streaming.moremenu.model;

import com.brabetix.streaming.util.NumberFormatter;

import java.text.DecimalFormat;
import java.util.Comparator;

public final class RowComparator implements Comparator {
    public final String key;
    public final String dataType;
    public final int order;

    /**
     * isAscending maps to a multiplier of 1 or -1, which is applied to every comparison result.
     */
    public RowComparator(String key, String dataType, boolean isAscending) {
        this.key = key;
        this.dataType = dataType;
        this.order = isAscending ? 1 : -1;
    }

    public int result;

    @Override
    public int compare(Object lhs, Object rhs) {
        StockRow row1 = (StockRow) lhs;
        StockRow row2 = (StockRow) rhs;
        String key = this.key;
        String value1 = row1.values.get(key);
        String value2 = row2.values.get(key);
        // The Symbol column, matched case-insensitively, reads the row's symbol field instead of
        // its values map.
        if (key.equalsIgnoreCase("Symbol")) {
            value1 = row1.symbol;
            value2 = row2.symbol;
        }

        String dataType = this.dataType;
        if (dataType == null) {
            dataType = "";
        }

        // Type names match case-sensitively. A null or unrecognised type falls through to plain
        // string comparison, where missing values count as empty strings and so sort first.
        switch (dataType) {
            case "TIMESTAMP":
            case "BOOLEAN":
                value1 = value1 == null ? "" : value1;
                value2 = value2 == null ? "" : value2;
                result = value1.compareTo(value2);
                break;
            case "DECIMAL":
                DecimalFormat currencyFormat = NumberFormatter.amountFormat;
                // Unparsable values compare as NaN
                double d1 = Double.NaN;
                double d2 = Double.NaN;
                // Double.parseDouble throws on null or non-numeric text, and the value then stays
                // NaN. Double.compare ranks NaN above every number, so comparing "1.5" with "abc"
                // gives -1. Unparsable cells therefore sort last when ascending and first when
                // descending.
                try {
                    d1 = Double.parseDouble(value1);
                } catch (Exception e) {
                }
                try {
                    d2 = Double.parseDouble(value2);
                } catch (Exception e) {
                }
                result = Double.compare(d1, d2);
                break;
            default:
                value1 = value1 == null ? "" : value1;
                value2 = value2 == null ? "" : value2;
                result = value1.compareTo(value2);
        }

        return result * this.order;
    }
}
