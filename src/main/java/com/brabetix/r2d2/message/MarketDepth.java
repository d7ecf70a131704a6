/*
 * Holds a ten-level bid and offer book as scaled integer prices and long volumes, filled either
 * from a decoded depth response or from a binary stream. fromResponse multiplies each level by ten
 * to the response's scale and stores zero scales, while read copies the scales and raw values from
 * the stream as they are. Levels that a source lacks stay 0. Field 1 holds the first list entry or
 * first value read on each side, and field 10 the tenth.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import marketdata.DepthResponse;
import marketdata.PriceLevel;

public final class MarketDepth
{
    /**
     * Power-of-ten exponents for the stored prices and volumes: read takes them from the stream,
     * while fromResponse leaves them 0 after applying the response's own scales.
     */
    public byte priceScale;
    public byte volumeScale;
    /**
     * Price fields are int and volume fields are long, matching the compact int and compact long
     * reads in read.
     */
    public int bidPrice1, bidPrice2, bidPrice3, bidPrice4, bidPrice5;
    public int bidPrice6, bidPrice7, bidPrice8, bidPrice9, bidPrice10;
    public int offerPrice1, offerPrice2, offerPrice3, offerPrice4, offerPrice5;
    public int offerPrice6, offerPrice7, offerPrice8, offerPrice9, offerPrice10;
    public long bidVolume1, bidVolume2, bidVolume3, bidVolume4, bidVolume5;
    public long bidVolume6, bidVolume7, bidVolume8, bidVolume9, bidVolume10;
    public long offerVolume1, offerVolume2, offerVolume3, offerVolume4, offerVolume5;
    public long offerVolume6, offerVolume7, offerVolume8, offerVolume9, offerVolume10;

    /**
     * Sizes of the two parts that read splits the single scale byte into, with the price scale
     * first and the volume scale second.
     */
    public static final int[] FIELD_SIZES = new int[] { 4, 4 };

    /**
     * Reads the response's scales into locals and applies them through scaledPrice and
     * scaledVolume, so the integers stored here already include that scaling.
     */
    public static MarketDepth fromResponse(DepthResponse resp)
    {
        byte priceScale = resp.getPriceScale();
        byte volumeScale = resp.getVolumeScale();

        MarketDepth data = new MarketDepth();

        // Zero is stored because the response scales are already baked into the integers below, so
        // these fields record no further scaling.
        data.priceScale = 0x00;
        data.volumeScale = 0x00;

        // resp.getDepth() and both of its lists must be non-null, since the helpers read each
        // list's size.
        List<PriceLevel> bidLevels = resp.getDepth().getBids();
        List<PriceLevel> offerLevels = resp.getDepth().getOffers();

        // Index i of each list fills field i+1; a side with fewer than ten levels leaves the
        // higher fields at 0, so three bids fill only bidPrice1 to bidPrice3.
        data.bidPrice1 = scaledPrice(priceScale, 0, bidLevels);
        data.bidPrice2 = scaledPrice(priceScale, 1, bidLevels);
        data.bidPrice3 = scaledPrice(priceScale, 2, bidLevels);
        data.bidPrice4 = scaledPrice(priceScale, 3, bidLevels);
        data.bidPrice5 = scaledPrice(priceScale, 4, bidLevels);
        data.bidPrice6 = scaledPrice(priceScale, 5, bidLevels);
        data.bidPrice7 = scaledPrice(priceScale, 6, bidLevels);
        data.bidPrice8 = scaledPrice(priceScale, 7, bidLevels);
        data.bidPrice9 = scaledPrice(priceScale, 8, bidLevels);
        data.bidPrice10 = scaledPrice(priceScale, 9, bidLevels);
        data.offerPrice1 = scaledPrice(priceScale, 0, offerLevels);
        data.offerPrice2 = scaledPrice(priceScale, 1, offerLevels);
        data.offerPrice3 = scaledPrice(priceScale, 2, offerLevels);
        data.offerPrice4 = scaledPrice(priceScale, 3, offerLevels);
        data.offerPrice5 = scaledPrice(priceScale, 4, offerLevels);
        data.offerPrice6 = scaledPrice(priceScale, 5, offerLevels);
        data.offerPrice7 = scaledPrice(priceScale, 6, offerLevels);
        data.offerPrice8 = scaledPrice(priceScale, 7, offerLevels);
        data.offerPrice9 = scaledPrice(priceScale, 8, offerLevels);
        data.offerPrice10 = scaledPrice(priceScale, 9, offerLevels);

        data.bidVolume1 = scaledVolume(volumeScale, 0, bidLevels);
        data.bidVolume2 = scaledVolume(volumeScale, 1, bidLevels);
        data.bidVolume3 = scaledVolume(volumeScale, 2, bidLevels);
        data.bidVolume4 = scaledVolume(volumeScale, 3, bidLevels);
        data.bidVolume5 = scaledVolume(volumeScale, 4, bidLevels);
        data.bidVolume6 = scaledVolume(volumeScale, 5, bidLevels);
        data.bidVolume7 = scaledVolume(volumeScale, 6, bidLevels);
        data.bidVolume8 = scaledVolume(volumeScale, 7, bidLevels);
        data.bidVolume9 = scaledVolume(volumeScale, 8, bidLevels);
        data.bidVolume10 = scaledVolume(volumeScale, 9, bidLevels);
        data.offerVolume1 = scaledVolume(volumeScale, 0, offerLevels);
        data.offerVolume2 = scaledVolume(volumeScale, 1, offerLevels);
        data.offerVolume3 = scaledVolume(volumeScale, 2, offerLevels);
        data.offerVolume4 = scaledVolume(volumeScale, 3, offerLevels);
        data.offerVolume5 = scaledVolume(volumeScale, 4, offerLevels);
        data.offerVolume6 = scaledVolume(volumeScale, 5, offerLevels);
        data.offerVolume7 = scaledVolume(volumeScale, 6, offerLevels);
        data.offerVolume8 = scaledVolume(volumeScale, 7, offerLevels);
        data.offerVolume9 = scaledVolume(volumeScale, 8, offerLevels);
        data.offerVolume10 = scaledVolume(volumeScale, 9, offerLevels);

        return data;
    }

    /**
     * Returns the price of the level at index i times 10 to the power priceScale, cast to int,
     * which truncates toward zero; price 25.75 with scale 2 gives 2575. An index at or past the
     * list size gives 0, so short lists are padded rather than throwing.
     */
    public static int scaledPrice(byte priceScale, int i, List<PriceLevel> levels)
    {
        if (i < levels.size())
        {
            double price = levels.get(i).getPrice();
            return (int) (price * Math.pow(10, priceScale));
        }
        else
            return 0;
    }

    /**
     * Follows the same rule as scaledPrice but for volumes, cast to long; volume 1500 with scale 0
     * gives 1500, and a missing level gives 0.
     */
    public static long scaledVolume(byte volumeScale, int i, List<PriceLevel> levels)
    {
        if (i < levels.size())
        {
            double volume = levels.get(i).getVolume();
            return (long) (volume * Math.pow(10, volumeScale));
        }
        else
            return 0;
    }

    /**
     * Only statuses 0, 1 and 2 carry depth data; for any other status nothing is read from the
     * stream and every field stays 0, so the caller must not expect any bytes to have been
     * consumed.
     */
    public static MarketDepth read(DataInputStream input, SessionMessage session) throws IOException
    {
        MarketDepth data = new MarketDepth();

        if (session.status == 0
                || session.status == 1
                || session.status == 2)
        {
            // One byte holds both scales, split by FIELD_SIZES into the price scale and the volume
            // scale.
            byte[] scales = BinaryUtil.splitBits(input.readByte(), FIELD_SIZES);
            data.priceScale = scales[0];
            data.volumeScale = scales[1];

            // Wire order is fixed: ten bid prices, ten offer prices, then ten bid volumes and ten
            // offer volumes; reordering these reads would shift every later value.
            data.bidPrice1 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.bidPrice2 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.bidPrice3 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.bidPrice4 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.bidPrice5 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.bidPrice6 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.bidPrice7 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.bidPrice8 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.bidPrice9 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.bidPrice10 = BinaryUtil.readCompactInt(input, session.compactInts);

            data.offerPrice1 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.offerPrice2 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.offerPrice3 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.offerPrice4 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.offerPrice5 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.offerPrice6 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.offerPrice7 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.offerPrice8 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.offerPrice9 = BinaryUtil.readCompactInt(input, session.compactInts);
            data.offerPrice10 = BinaryUtil.readCompactInt(input, session.compactInts);

            // Volumes use session.compactLongs, while prices use session.compactInts.
            data.bidVolume1 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.bidVolume2 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.bidVolume3 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.bidVolume4 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.bidVolume5 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.bidVolume6 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.bidVolume7 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.bidVolume8 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.bidVolume9 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.bidVolume10 = BinaryUtil.readCompactLong(input, session.compactLongs);

            data.offerVolume1 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.offerVolume2 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.offerVolume3 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.offerVolume4 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.offerVolume5 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.offerVolume6 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.offerVolume7 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.offerVolume8 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.offerVolume9 = BinaryUtil.readCompactLong(input, session.compactLongs);
            data.offerVolume10 = BinaryUtil.readCompactLong(input, session.compactLongs);
        }

        return data;
    }
}
