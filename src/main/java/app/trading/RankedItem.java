/*
 * Holds a fixed key, a mutable priority and an amount, and orders items by priority.
 */
package app.trading;

public final class RankedItem implements Comparable {
    public int priority;
    public final long key;
    public long amount;

    @Override
    public final int compareTo(Object item) {
        // Subtracts this priority from the other's, so sorting puts higher priorities first. With
        // priorities 5 and 2, the 5 sorts first because compareTo gives 2 - 5 = -3. Passing an
        // object that is not a RankedItem throws ClassCastException.
        return ((RankedItem) item).priority - priority;
    }

    public RankedItem(long key, int priority, long amount) {
        this.priority = priority;
        this.key = key;
        this.amount = amount;
    }

}
