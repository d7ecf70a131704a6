package com.brabetix.r2d2.message;

import java.util.ArrayList;

import app.trading.RankedItem;

/**
 * The click-order screens' view of one symbol's book. The static fields are the working values
 * taken from the latest quote message, shared by every instance and kept from one message to the
 * next (Integer.MIN_VALUE marks an empty level); an instance is the snapshot published to the
 * screen: its rows (items) and the quote values copied at that moment.
 */
public class OrderAccountInfo {
    public static int priceScale;
    public static int volumeScale;
    public static int bidPrice1, bidPrice2, bidPrice3, bidPrice4, bidPrice5;
    public static int offerPrice1, offerPrice2, offerPrice3, offerPrice4, offerPrice5;
    public static long bidVolume1, bidVolume2, bidVolume3, bidVolume4, bidVolume5;
    public static long offerVolume1, offerVolume2, offerVolume3, offerVolume4, offerVolume5;
    public static int bidVol = Integer.MIN_VALUE;
    public static int askVol = Integer.MIN_VALUE;
    public static int defaultBidVol = Integer.MIN_VALUE;
    public static int defaultAskVol = Integer.MIN_VALUE;
    public static int last;
    public static int maxLot;
    public static long totalVolume;
    public static int closePrice;
    public static int kind;
    public static int version;
    public static int status;

    public ArrayList<RankedItem> items = new ArrayList<>();
    public String sessionId = "";
    public int quoteStatus;
    public int quoteVersion;
    public long quoteTotalVolume;
    public int quoteLast;
    public int quoteMaxLot;
    public int quotePriceScale;
    public int quoteVolumeScale;
    public int quoteClosePrice;
}
