/*
 * Sorts PortfolioPosition objects for the equity holdings list by symbol and then nvdrFlag, using
 * a null-first helper.
 */
package app.widget.data;

import com.brabetix.r2d2.message.PortfolioPosition;

import java.util.Comparator;

/**
 * Orders positions by symbol, then by nvdrFlag. A null position or null symbol sorts
 * first.
 */
public final class PositionComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        PortfolioPosition a = (PortfolioPosition) lhs;
        PortfolioPosition b = (PortfolioPosition) rhs;
        int ret = compareNullsFirst(a == null ? null : a.symbol, b == null ? null : b.symbol);
        return ret == 0 ? compareNullsFirst(a == null ? null : a.nvdrFlag, b == null ? null : b.nvdrFlag) : ret;
    }

    /**
     * A null sorts before any value and two nulls tie. Otherwise natural order decides, so symbol
     * "AAA" sorts before "BBB".
     */
    private static <T extends Comparable<T>> int compareNullsFirst(T x, T y) {
        if (x == null) return y == null ? 0 : -1;
        if (y == null) return 1;
        return x.compareTo(y);
    }
}
