/*
 * Fills the best bid and ask of a quote in one of two ways. parse reads them from the wire inside
 * ResponseMessage.parse. fromQuote converts the first level of each side of a DepthResponse into
 * scaled integers. Both paths fill the same six fields.
 */
package com.brabetix.r2d2.message;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import marketdata.PriceLevel;
import marketdata.DepthResponse;
import app.binary.BinaryUtil;

public final class QuoteLevels {
    public static final int[] fieldSizes = new int[]{4, 4};
    public byte bidCount;
    public byte askCount;
    public int bidPrice;
    public int askPrice;
    public long bidVolume;
    public long askVolume;

    public static QuoteLevels parse(DataInputStream dataInputStream, ResponseMessage message) throws IOException {
        QuoteLevels level = new QuoteLevels();
        // Level data exists only for statuses 0, 1 and 2; for any other status nothing is read and
        // every field stays 0.
        if ((message.status == 0) || (message.status == 1) || (message.status == 2)) {
            // A single byte is split by BinaryUtil.splitBits, using fieldSizes, into the bid and
            // ask counts.
            byte[] bits = BinaryUtil.splitBits(dataInputStream.readByte(), fieldSizes);
            level.bidCount = bits[0];
            level.askCount = bits[1];
            level.bidPrice = BinaryUtil.readCompactInt(dataInputStream, message.useWideInts); // bidPrice
            level.askPrice = BinaryUtil.readCompactInt(dataInputStream, message.useWideInts); // askPrice
            level.bidVolume = BinaryUtil.readCompactLong(dataInputStream, message.useWideLongs); // bidVolume
            level.askVolume = BinaryUtil.readCompactLong(dataInputStream, message.useWideLongs); // askVolume
        }

        return level;
    }

    public static QuoteLevels fromQuote(DepthResponse response) {
        byte priceScale = response.getPriceScale();
        byte volumeScale = response.getVolumeScale();
        QuoteLevels quote = new QuoteLevels();
        // A DepthResponse supplies no counts, so both are set to 0.
        quote.bidCount = (byte) 0;
        quote.askCount = (byte) 0;
        List<PriceLevel> bidLevels = response.getDepth().getBids();
        List<PriceLevel> askLevels = response.getDepth().getOffers();
        // Only the first entry of each side is used. Example: a bid of 12.5 with price scale 2
        // becomes 12.5 × 100 = 1250. An empty side gives 0, and the cast drops any fraction.
        quote.bidPrice = (int) ((bidLevels.size() > 0) ? bidLevels.get(0).getPrice() * Math.pow(10, priceScale) : 0);
        quote.askPrice = (int) ((askLevels.size() > 0) ? askLevels.get(0).getPrice() * Math.pow(10, priceScale) : 0);
        quote.bidVolume = (long) ((bidLevels.size() > 0) ? bidLevels.get(0).getVolume() * Math.pow(10, volumeScale) : 0);
        quote.askVolume = (long) ((askLevels.size() > 0) ? askLevels.get(0).getVolume() * Math.pow(10, volumeScale) : 0);

        return quote;
    }
}
