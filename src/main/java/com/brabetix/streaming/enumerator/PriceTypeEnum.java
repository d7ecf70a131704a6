/*
 * Order price types, each pairing a display label with a code string. EQ_ATO and ATO share the
 * label "ATO" and differ only in code case, so a lookup by label is ambiguous.
 */
package com.brabetix.streaming.enumerator;

/**
 * Types for price
 */
public enum PriceTypeEnum {
    LIMIT("Limit","limit"),
    ATO_ATC("ATO/ATC","atoatc"),
    EQ_ATO("ATO","ato"),
    EQ_ATC("ATC","atc"),
    ATO("ATO","ATO"),
    MP("MP","mp"),
    MP_MKT("MP-MKT","mpmkt"),
    MP_MTL("MP-MTL","mpmtl");

    public final String label;
    public final String code;

    PriceTypeEnum(String label, String code) {
        this.label = label;
        this.code = code;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

}
