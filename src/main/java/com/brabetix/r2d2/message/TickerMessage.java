package com.brabetix.r2d2.message;

/**
 * One ticker trade of a symbol: its time, side, scaled prices and the volumes traded at that price.
 * decimalsFlag 0 means the prices carry the default two decimals, otherwise priceDecimals.
 */
public final class TickerMessage {
    public String symbol;
    public byte decimalsFlag;
    public byte priceDecimals;
    public int hour;
    public int minute;
    public int second;
    public byte side;
    public int price;
    public int high;
    public int low;
    public int[] volumes;
}
