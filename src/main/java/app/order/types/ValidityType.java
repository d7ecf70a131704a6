/*
 * Order validity types with a display label (getShow) and a data value (getData) that matches each
 * SerializedName, so Gson and getData produce the same string. DAY_EQ and DAY_DV both show "Day"
 * and differ only in the case of their data, "Day" versus "DAY". CANCEL shows "Cancel" but carries
 * "GTC". toString returns the constant name.
 */
package app.order.types;

import com.google.gson.annotations.SerializedName;

public enum ValidityType {

    @SerializedName("GTA")
    AUCTION("Auction", "GTA"),
    @SerializedName("AUTO-M")
    AUTO_M("Auto-M", "AUTO-M"),
    @SerializedName("GTC")
    CANCEL("Cancel", "GTC"),
    @SerializedName("GTD")
    DATE("Date", "GTD"),
    @SerializedName("Day")
    DAY_EQ("Day", "Day"),
    @SerializedName("DAY")
    DAY_DV("Day", "DAY"),
    @SerializedName("FOK")
    FOK("FOK", "FOK"),
    @SerializedName("IOC")
    IOC("IOC", "IOC"),
    @SerializedName("GTS")
    SESSION("Session", "GTS"),
    @SerializedName("GTT")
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
