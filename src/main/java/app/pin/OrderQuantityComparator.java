/*
 * Orders OrderRow items by their quote's volume using Long.compare. It is ascending when
 * constructed with true, and descending otherwise by negating the result.
 */
package app.pin;

import java.util.Comparator;

public final class OrderQuantityComparator implements Comparator {
    public final boolean ascending;

    public OrderQuantityComparator(boolean asc) {
        ascending = asc;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        final OrderRow order1 = (OrderRow) o1;
        final OrderRow order2 = (OrderRow) o2;
        final int invert = (ascending) ? 1 : -1;
        return Long.compare(order1.order.volume, order2.order.volume) * invert;
    }
}
