package app.widget.data;

import com.brabetix.r2d2.message.QuoteDetail;

import java.util.Comparator;

/**
 * Orders rows by symbol, then by name. A null row or null symbol on the left sorts first.
 */
public final class SummaryComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        QuoteDetail a = (QuoteDetail) lhs;
        QuoteDetail b = (QuoteDetail) rhs;
        int ret = (a == null || a.symbol == null) ? -1 : a.symbol.compareTo(b.symbol);
        return ret == 0 ? (a != null && a.name != null ? a.name.compareTo(b.name) : -1) : ret;
    }
}
