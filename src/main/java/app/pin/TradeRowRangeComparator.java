/*
 * Orders TradeRow items by their position's percentProfit, ascending when constructed with true
 * and descending otherwise by negating the comparison result.
 */
package app.pin;

import java.util.Comparator;

public final class TradeRowRangeComparator implements Comparator {
    public final boolean ascending;

    public TradeRowRangeComparator(boolean asc) {
        ascending = asc;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        final TradeRow trade1 = (TradeRow) o1;
        final TradeRow trade2 = (TradeRow) o2;
        final int invert = (ascending) ? 1 : -1;
        return Double.compare(trade1.trade.percentProfit, trade2.trade.percentProfit) * invert;
    }
}
