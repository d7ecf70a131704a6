package screenerdata;

import com.brabetix.streaming.util.AmountFormatter;

import java.util.Comparator;

/**
 * Orders the table's stocks by one column: "Symbol" (in any case) by the symbol, DECIMAL columns
 * by number, any other type as text with a missing value as "".
 */
public class SortComparator implements Comparator<ScreenerCriteria> {
    public final String column;
    public final String dataType;
    public final boolean ascending;

    public SortComparator(String column, String dataType, boolean ascending) {
        this.column = column;
        this.dataType = dataType;
        this.ascending = ascending;
    }

    @Override
    public int compare(ScreenerCriteria a, ScreenerCriteria b) {
        String v1 = a.values.get(column);
        String v2 = b.values.get(column);
        if ("Symbol".equalsIgnoreCase(column)) {
            v1 = a.symbol;
            v2 = b.symbol;
        }
        int result;
        if ("DECIMAL".equals(dataType)) {
            result = Double.compare(AmountFormatter.parse(v1), AmountFormatter.parse(v2));
        } else {
            result = (v1 == null ? "" : v1).compareTo(v2 == null ? "" : v2);
        }
        return ascending ? result : -result;
    }
}
