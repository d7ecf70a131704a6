package com.brabetix.r2d2.message;

/**
 * The closing summary item of an equity deal summary reply (StreamingSeos DealSummary): the symbol's
 * traded quantity and value, its best bid and offer, and the reply's status value.
 */
public class SeosDealSummary {
    public String symbol;
    public long quantity;
    public double value;
    public double bidSize;
    public double bestBid;
    public double bestOffer;
    public double offerSize;
    public double statusValue;
}
