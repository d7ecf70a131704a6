/*
 * A second set of price types with display labels and upper-case codes. Unlike PriceTypeEnum, the
 * market codes here keep the hyphen, e.g. MP_MKT maps to "MP-MKT".
 */
package com.brabetix.streaming.enumerator;

/**
 * Price Types for price
 */
public enum PriceTypeEnumDeriv {
    LIMIT("Limit","LIMIT"),
    ATO("ATO","ATO"),
    MP("MP","MP"),
    MP_MKT("MP-MKT","MP-MKT"),
    MP_MTL("MP-MTL","MP-MTL");

    public final String label;
    public final String code;

    PriceTypeEnumDeriv(String label,String code){
        this.label=label;
        this.code=code;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
