/*
 * Orders TradeRow items by their position's symbol string, ascending when constructed with true
 * and descending otherwise by negating the comparison.
 */
package app.pin;

import java.util.Comparator;

public final class TradeRowSymbolComparator implements Comparator {
    public final boolean ascending;

    public TradeRowSymbolComparator(boolean asc) {
        ascending = asc;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        final TradeRow order1 = (TradeRow) o1;
        final TradeRow order2 = (TradeRow) o2;
        final int invert = (ascending) ? 1 : -1;
        return order1.trade.symbol.compareTo(order2.trade.symbol) * invert;
    }
}
