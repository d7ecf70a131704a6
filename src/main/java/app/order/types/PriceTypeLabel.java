/*
 * Order price types, each with a display label from getShow and a data value from getData. Gson
 * reads and writes them by their SerializedName names, which use underscores (MP_MKT) where
 * getData uses hyphens (MP-MKT). toString returns the constant name.
 */
package app.order.types;

import com.google.gson.annotations.SerializedName;

public enum PriceTypeLabel {

    @SerializedName("LIMIT")
    LIMIT("Limit", "LIMIT"),
    @SerializedName("ATO")
    ATO("ATO", "ATO"),
    @SerializedName("MP")
    MP("MP", "MP"),
    @SerializedName("MP_MKT")
    MP_MKT("MP-MKT", "MP-MKT"),
    @SerializedName("MP_MTL")
    MP_MTL("MP-MTL", "MP-MTL");

    private final String show;
    private final String data;

    PriceTypeLabel(String show, String data) {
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
