/*
 * Order validity types, each pairing a display label with a code. DAY_EQ and DAY_DV both show
 * "Day" and differ only by code case, "Day" versus "DAY". toString returns the constant name, not
 * the label.
 */
package com.brabetix.streaming.enumerator;

public enum ValidityTypeEnum{

    AUCTION("Auction", "GTA"),
    AUTO_M("Auto-M", "AUTO-M"),
    CANCEL("Cancel", "GTC"),
    DATE("Date", "GTD"),
    DAY_EQ("Day", "Day"),
    DAY_DV("Day", "DAY"),
    FOK("FOK", "FOK"),
    IOC("IOC", "IOC"),
    SESSION("Session", "GTS"),
    TIME("Time", "GTT");

    public final String label;
    public final String code;

    ValidityTypeEnum(final String label, final String code) {
        this.label = label;
        this.code = code;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

}
