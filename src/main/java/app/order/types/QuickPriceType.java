/*
 * Quick-order price types that pair a display label with a data value. The data value is lowercase
 * except for ATO, whose data is "ATO". EQ_ATO and ATO both show "ATO". toString returns the
 * constant name.
 */
package app.order.types;

public enum QuickPriceType {
    LIMIT("Limit", "limit"),
    ATO_ATC("ATO/ATC", "atoatc"),
    EQ_ATO("ATO", "ato"),
    EQ_ATC("ATC", "atc"),
    ATO("ATO", "ATO"),
    MP("MP", "mp"),
    MP_MKT("MP-MKT", "mpmkt"),
    MP_MTL("MP-MTL", "mpmtl");

    private final String show;
    private final String data;

    QuickPriceType(String show, String data) {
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
