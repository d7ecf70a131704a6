/*
 * Orders OrderRow items by their quote's symbol string, ascending when constructed with true and
 * descending otherwise by negating the comparison result.
 */
package app.pin;

import java.util.Comparator;

public final class OrderSymbolComparator implements Comparator {
    public final boolean ascending;

    public OrderSymbolComparator(boolean asc) {
        ascending = asc;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        final OrderRow order1 = (OrderRow) o1;
        final OrderRow order2 = (OrderRow) o2;
        final int invert = (ascending) ? 1 : -1;
        return order1.order.symbol.compareTo(order2.order.symbol) * invert;
    }
}
