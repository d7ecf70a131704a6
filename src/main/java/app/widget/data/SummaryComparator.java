package app.widget.data;

import com.brabetix.r2d2.message.QuoteDetail;

import java.util.Comparator;

/**
 * Orders rows by symbol, then by name. A null row or null symbol sorts first.
 */
public final class SummaryComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        QuoteDetail a = (QuoteDetail) lhs;
        QuoteDetail b = (QuoteDetail) rhs;
        int ret = a == null ? (b == null ? 0 : -1) : b == null ? 1 : cmp(a.symbol, b.symbol);
        return ret == 0 && a != null && b != null ? cmp(a.name, b.name) : ret;
    }

    private static <T extends Comparable<T>> int cmp(T x, T y) {
        return x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
    }
}
