/*
 * Mutable request model for a stop, trailing-stop or bracket order. Most fields are text, and the
 * rest are a side char plus nested condition, range and band objects that describe the trigger,
 * trail and bracket settings.
 */
package app.order4;

public final class StopOrder {
    public String accountNo;
    public char side;
    public String symbol;
    public OrderType orderType;
    public TrailingCondition trailing;
    public String reference;
    public String priceText;
    public String triggerPrice;
    public String limitPrice;
    public String volumeText;
    public String expiry;
    public String note;
    public PriceBand triggerType;
    public PriceBand trailType;
    public PriceRange range;
    public Condition2 bracket;

    /**
     * This is an inner class rather than a static one, so creating one needs an enclosing
     * StopOrder, as in order.new Condition2(). The same holds for PriceRange and
     * TrailingCondition.
     */
    public class Condition2 {
        public String value;
        public String unit;
        public String label;
    }

    public final class PriceRange {
        public String minPrice;
        public String maxPrice;
        public String step;
        public double ratio;
    }

    /**
     * Adds nothing to Condition2; it only gives the trailing field its own type.
     */
    public final class TrailingCondition extends Condition2 {
    }

    /**
     * Immutable once built. decimals is a byte, so it only holds -128 to 127.
     */
    public static final class PriceBand {
        public final double ceiling;
        public final double floor;
        public final byte decimals;

        /**
         * Unlike the three classes above, this one is static, so it can be built without a
         * StopOrder.
         */
        public PriceBand(double ceiling, double floor, byte decimals) {
            this.ceiling = ceiling;
            this.floor = floor;
            this.decimals = decimals;
        }
    }
}
