/*
 * Reads one order book level from a stream already positioned past the message header, using the
 * owning message's compactInts and compactLongs flags to choose each number's encoding. Depth
 * levels 0 and 3 carry one more long, so the message's depthLevel must be set before any entry is
 * read.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.DataInputStream;
import java.io.IOException;

public final class OrderBookEntry {

    public byte side;
    public byte levelType;
    public short orderCount;
    public int price;
    public int volume;
    public int count;
    public long value;
    public long extraValue;

    public static OrderBookEntry parseOrderBookEntry(DataInputStream in, OrderBookMessage2 msg) throws IOException {
        OrderBookEntry entry = new OrderBookEntry();
        entry.side = in.readByte();
        entry.levelType = in.readByte();
        entry.orderCount = in.readShort();
        entry.price = BinaryUtil.readCompactInt(in, msg.compactInts);
        entry.volume = BinaryUtil.readCompactInt(in, msg.compactInts);
        entry.count = BinaryUtil.readCompactInt(in, msg.compactInts);
        entry.value = BinaryUtil.readCompactLong(in, msg.compactLongs);

        if (msg.depthLevel == 3 || msg.depthLevel == 0) {
            entry.extraValue = BinaryUtil.readCompactLong(in, msg.compactLongs);
        }

        return entry;
    }
}
