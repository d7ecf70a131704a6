package app.order.types;

import app.json.FieldKey;

/**
 * DAY_EQ and DAY_DV both show "Day" but send "Day" and "DAY". Matching by show alone cannot tell
 * them apart. toString gives the constant name, not show.
 */
public enum ValidityType {

    @FieldKey("GTA")
    AUCTION("Auction", "GTA"),
    @FieldKey("AUTO-M")
    AUTO_M("Auto-M", "AUTO-M"),
    @FieldKey("GTC")
    CANCEL("Cancel", "GTC"),
    @FieldKey("GTD")
    DATE("Date", "GTD"),
    @FieldKey("Day")
    DAY_EQ("Day", "Day"),
    @FieldKey("DAY")
    DAY_DV("Day", "DAY"),
    @FieldKey("FOK")
    FOK("FOK", "FOK"),
    @FieldKey("IOC")
    IOC("IOC", "IOC"),
    @FieldKey("GTS")
    SESSION("Session", "GTS"),
    @FieldKey("GTT")
    TIME("Time", "GTT");

    private final String show;
    private final String data;

    ValidityType(String show, String data) {
        this.show = show;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getShow() {
        return show;
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
