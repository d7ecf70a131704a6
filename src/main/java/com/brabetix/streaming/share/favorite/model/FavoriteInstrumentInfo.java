package com.brabetix.streaming.share.favorite.model;

import java.io.Serializable;

/**
 * One shared symbol as the community instrument-info service describes it: its name, type
 * (0 equity, 3 index, anything else derivatives), price digits, last and previous close, change,
 * valuation ratios, IAA consensus and its industry and sector.
 */
public class FavoriteInstrumentInfo implements Serializable {
    private String symbol;
    private String companyName;
    private int instrumentType;
    private int priceDigit;
    private float last;
    private float chg;
    private float percentChg;
    private float prevClose;
    private float pe;
    private float pbv;
    private float iaaConsensus;
    private String industryName;
    private String sectorName;

    public String getSymbol() {
        return symbol;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getInstrumentType() {
        return instrumentType;
    }

    public int getPriceDigit() {
        return priceDigit;
    }

    public float getLast() {
        return last;
    }

    public float getChg() {
        return chg;
    }

    public float getPercentChg() {
        return percentChg;
    }

    public float getPrevClose() {
        return prevClose;
    }

    public float getPe() {
        return pe;
    }

    public float getPbv() {
        return pbv;
    }

    public float getIaaConsensus() {
        return iaaConsensus;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getSectorName() {
        return sectorName;
    }
}
