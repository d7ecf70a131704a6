package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import depth.DepthResponse;
import java.io.DataInputStream;
import java.io.IOException;

public final class MarketStatistics {
    public int bidPrice;
    public int askPrice;
    public int lastPrice;
    public long volume;
    public long turnover;
    public int bidQuantity;
    public int askQuantity;
    public double averagePrice;
    public String symbol;
    public double vwap;

    /**
     * Bid, ask, last and volume are always present, and the rest depends on descriptor.format. The
     * reads must follow the stream order exactly.
     */
    public static MarketStatistics read(DataInputStream inputStream, NegativeButtonListener descriptor) throws IOException {
        MarketStatistics statistics = new MarketStatistics();
        statistics.bidPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useCompactInts);
        statistics.askPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useCompactInts);
        statistics.lastPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useCompactInts);
        statistics.volume = BinaryUtil.readCompactLong(inputStream, descriptor.useLongFields);
        if (descriptor.format == 0 || descriptor.format == 1 || descriptor.format == 2) {
            int n = BinaryUtil.readCompactShort(inputStream, descriptor.useUnicode);
            statistics.symbol = BinaryUtil.readString(inputStream, n);
        }
        if (descriptor.format == 0 || descriptor.format == 3) {
            statistics.turnover = BinaryUtil.readCompactLong(inputStream, descriptor.useLongFields);
        }
        if (descriptor.format == 1 || descriptor.format == 2) {
            statistics.bidQuantity = BinaryUtil.readCompactInt(inputStream, descriptor.useCompactInts);
            // The int between the two quantities is read and dropped.
            int n = BinaryUtil.readCompactInt(inputStream, descriptor.useCompactInts);
            statistics.askQuantity = BinaryUtil.readCompactInt(inputStream, descriptor.useCompactInts);
        }
        if (descriptor.format == 2) {
            // Format 2 ends with two ints that are read only to advance the stream.
            int n = BinaryUtil.readCompactInt(inputStream, descriptor.useCompactInts);
            n = BinaryUtil.readCompactInt(inputStream, descriptor.useCompactInts);
        }
        return statistics;
    }

    public static MarketStatistics fromSnapshot(DepthResponse response) {
        byte decimals = response.getDecimals();
        MarketStatistics statistics = new MarketStatistics();
        Double price = response.getQuote().getBidPrice();
        // A null bid maps to Integer.MIN_VALUE. For example, 1.25 with decimals 2 gives 125.
        statistics.bidPrice = price == null ? Integer.MIN_VALUE : (int) (price * Math.pow(10.0, decimals));
        statistics.askPrice = (int) (response.getQuote().getAskPrice() * Math.pow(10.0, decimals));
        statistics.lastPrice = (int) (response.getQuote().getPercentChange() * Math.pow(10.0, 2.0));
        statistics.volume = (long) response.getQuote().getVolume();
        statistics.symbol = response.getQuote().getSymbol();
        statistics.averagePrice = response.getQuote().getVolume();
        statistics.vwap = response.getQuote().getVwap();
        return statistics;
    }
}
