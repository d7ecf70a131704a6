/*
 * Orders TradeRow items by their position's actualVolume using Long.compare, ascending when
 * constructed with true and descending otherwise by negation.
 */
package app.pin;

import java.util.Comparator;

public final class TradeRowLongComparator implements Comparator {
    public final boolean ascending;

    public TradeRowLongComparator(boolean asc) {
        ascending = asc;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        final TradeRow trade1 = (TradeRow) o1;
        final TradeRow trade2 = (TradeRow) o2;
        final int invert = (ascending) ? 1 : -1;
        return Long.compare(trade1.trade.actualVolume, trade2.trade.actualVolume) * invert;
    }
}
