package condition;

import app.order4.OrderType;

/**
 * The equity conditional order being filled in: its condition type, side, prices and the trigger
 * of each condition type. Prices and volume are kept as typed; the price band of a limit price is
 * set from its trigger.
 */
public class ConditionOrder {

    /** A trigger: its condition label, its amount as typed and the unit label. */
    public static class TriggerCondition {
        public String condition;
        public String price;
        public String unit;
    }

    /** The two trigger prices of a bracket order, checked against the last price. */
    public static class BracketTrigger {
        public String upperPrice;
        public String lowerPrice;
        public String unit;
        public double lastPrice;
    }

    /** The prices a limit price may take, with the digits to show them in. */
    public static class PriceRange {
        public final double floor;
        public final double ceiling;
        public final int digits;

        public PriceRange(double floor, double ceiling, int digits) {
            this.floor = floor;
            this.ceiling = ceiling;
            this.digits = digits;
        }
    }

    public OrderType conditionType = OrderType.STOP_ORDER;
    public char side = 'B';
    public String account;
    public String symbol;
    public String volume;
    public String price;
    public String priceType;
    public String price2;
    public String priceType2;
    public PriceRange priceRange;
    public PriceRange priceRange2;
    public String validity;
    public String pin;
    public final TriggerCondition stopTrigger = new TriggerCondition();
    public final TriggerCondition trailingTrigger = new TriggerCondition();
    public final BracketTrigger bracketTrigger = new BracketTrigger();
}
