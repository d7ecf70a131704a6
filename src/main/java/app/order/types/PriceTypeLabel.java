package app.order.types;

import app.json.FieldKey;

public enum PriceTypeLabel {

    @FieldKey("LIMIT")
    LIMIT("Limit", "LIMIT"),
    @FieldKey("ATO")
    ATO("ATO", "ATO"),
    @FieldKey("MP")
    MP("MP", "MP"),
    @FieldKey("MP_MKT")
    MP_MKT("MP-MKT", "MP-MKT"),
    @FieldKey("MP_MTL")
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
