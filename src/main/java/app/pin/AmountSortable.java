/*
 * Labelled amount whose natural ordering sorts larger amounts first, giving descending order by
 * amount.
 */
package app.pin;

public final class AmountSortable implements Comparable {
    public String label;
    public double amount;

    @Override
    public final int compareTo(Object o) {
        AmountSortable that = (AmountSortable) o;
        return Double.compare(this.amount, that.amount) * -1;
    }
}
