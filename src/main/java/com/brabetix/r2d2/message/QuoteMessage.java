package com.brabetix.r2d2.message;

/**
 * The parts of a symbol's quote that the quick-price picker steps within: the instrument type
 * (0 for equities), the number of price digits, and the day's price band as scaled prices.
 */
public final class QuoteMessage {
    public byte instrumentType;
    public byte priceDigit;
    public final PriceLimit priceLimit = new PriceLimit();

    /** Lowest and highest price allowed today, scaled by priceDigit. */
    public static final class PriceLimit {
        public int floor;
        public int ceiling;
    }
}
