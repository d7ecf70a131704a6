/*
 * Holds one instrument's price and volume statistics. They are filled either by decoding a stream
 * under a ResponseMessage's flags and status, or from a DepthResponse snapshot whose decimal
 * prices are scaled to integers.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import marketdata.DepthResponse;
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
     * Bid, ask, last and volume are always present, and the rest depends on descriptor.status. The
     * reads must follow the stream order exactly.
     */
    public static MarketStatistics read(DataInputStream inputStream, ResponseMessage descriptor) throws IOException {
        MarketStatistics statistics = new MarketStatistics();
        statistics.bidPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        statistics.askPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        statistics.lastPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        statistics.volume = BinaryUtil.readCompactLong(inputStream, descriptor.useWideLongs);
        // Status 0 reads the symbol, then turnover. Status 1 reads the symbol, then three ints.
        // Status 2 adds two more ints after those. Status 3 reads only turnover. Any other status
        // stops after volume.
        if (descriptor.status == 0 || descriptor.status == 1 || descriptor.status == 2) {
            int n = BinaryUtil.readCompactShort(inputStream, descriptor.hasUnicode);
            statistics.symbol = BinaryUtil.readString(inputStream, n);
        }
        if (descriptor.status == 0 || descriptor.status == 3) {
            statistics.turnover = BinaryUtil.readCompactLong(inputStream, descriptor.useWideLongs);
        }
        if (descriptor.status == 1 || descriptor.status == 2) {
            statistics.bidQuantity = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
            // The middle integer is consumed so that askQuantity is read from its own offset.
            int n = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
            statistics.askQuantity = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        }
        if (descriptor.status == 2) {
            // These two integers, present only for status 2, are consumed and not kept, so the
            // stream ends at this record's end for the caller.
            int n = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
            n = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        }
        return statistics;
    }

    public static MarketStatistics fromSnapshot(DepthResponse response) {
        byte decimals = response.getDecimals();
        MarketStatistics statistics = new MarketStatistics();
        Double price = response.getQuote().getBidPrice();
        // The value is scaled by ten to the power of decimals, and the cast truncates toward zero:
        // 12.5 with 2 decimals gives 1250, and 1.239 gives 123. A null bid becomes
        // Integer.MIN_VALUE.
        statistics.bidPrice = price == null ? Integer.MIN_VALUE : (int) (price * Math.pow(10.0, decimals));
        statistics.askPrice = (int) (response.getQuote().getAskPrice() * Math.pow(10.0, decimals));
        // lastPrice receives the percent change scaled by 100 rather than by decimals; for
        // example, 1.25 becomes 125.
        statistics.lastPrice = (int) (response.getQuote().getPercentChange() * Math.pow(10.0, 2.0));
        statistics.volume = (long) response.getQuote().getVolume();
        statistics.symbol = response.getQuote().getSymbol();
        // averagePrice and vwap both receive the same vwap value.
        statistics.averagePrice = response.getQuote().getVwap();
        statistics.vwap = response.getQuote().getVwap();
        return statistics;
    }
}
