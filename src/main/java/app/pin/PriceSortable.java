/*
 * Priced symbol entry whose natural ordering puts higher prices first; cost and weight play no
 * part in the comparison.
 */
package app.pin;

public final class PriceSortable implements Comparable {

    public double price, cost;
    public String symbol;
    public double weight;

    @Override
    public final int compareTo(Object o) {
        PriceSortable that = (PriceSortable) o;
        return Double.compare(price, that.price) * -1;
    }

}
