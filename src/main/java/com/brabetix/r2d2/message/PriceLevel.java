/*
 * Reads one order-book level from a stream that OrderBookMessage3.parse has already positioned,
 * taking its int and long widths from that message's flags. Several values are read and dropped so
 * that the next level starts at the right byte. getType always returns 20, while the other message
 * types return a byte read from the wire.
 */
package com.brabetix.r2d2.message;

import java.io.DataInputStream;
import java.io.IOException;
import app.binary.BinaryUtil;

public class PriceLevel implements TypedMessage {
    public int price;
    public long quantity;
    public long orderCount;
    public long orderVolume;
    public long hiddenQuantity;

    /**
     * The wire order is a compact-int price, five compact longs with the fourth dropped, a short,
     * then four compact ints. Short input throws IOException to the caller instead of returning
     * null.
     */
    public static PriceLevel parse(DataInputStream dataInputStream, OrderBookMessage3 response) throws IOException {
        PriceLevel level = new PriceLevel();
        level.price = BinaryUtil.readCompactInt(dataInputStream, response.useWideInts);
        level.quantity = BinaryUtil.readCompactLong(dataInputStream, response.useWideLongs);
        level.orderCount = BinaryUtil.readCompactLong(dataInputStream, response.useWideLongs);
        level.orderVolume = BinaryUtil.readCompactLong(dataInputStream, response.useWideLongs);
        BinaryUtil.readCompactLong(dataInputStream, response.useWideLongs);
        level.hiddenQuantity = BinaryUtil.readCompactLong(dataInputStream, response.useWideLongs);
        dataInputStream.readShort();
        BinaryUtil.readCompactInt(dataInputStream, response.useWideInts);
        BinaryUtil.readCompactInt(dataInputStream, response.useWideInts);
        BinaryUtil.readCompactInt(dataInputStream, response.useWideInts);
        BinaryUtil.readCompactInt(dataInputStream, response.useWideInts);
        return level;
    }

    @Override
    public final byte getType() {
        return 20;
    }
}
