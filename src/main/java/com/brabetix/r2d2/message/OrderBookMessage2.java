/*
 * Decodes an order book payload of type 18 into a symbol, a depth level, flags and a list of
 * levels, which OrderBookEntry reads one at a time. In the option byte, bit 0 chooses the encoding
 * of the symbol length, bit 1 sets compact ints and bit 2 sets compact longs. These flags are set
 * on the message before any entry, because the entries read them from it. Any failure returns
 * null.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

public final class OrderBookMessage2 implements TypedMessage {

    public byte messageType;
    public boolean compactLongs;
    public boolean compactInts;
    public String symbol;
    public byte depthLevel;

    public byte flags;

    public final ArrayList<OrderBookEntry> levels = new ArrayList<>();

    @Override
    public byte getType() {
        return messageType;
    }

    public static OrderBookMessage2 parseOrderBook(byte[] payload) {
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(payload);
            DataInputStream in = new DataInputStream(bis);

            OrderBookMessage2 msg = new OrderBookMessage2();
            in.readShort(); // leading short is not used
            msg.messageType = in.readByte();
            if (msg.messageType != 18) {
                return null;
            }

            byte options = in.readByte();
            boolean isCompressed = (options & 0x01) > 0;
            msg.compactInts = (options & 0x02) > 0;
            msg.compactLongs = (options & 0x04) > 0;

            msg.symbol = BinaryUtil.readString(in, BinaryUtil.readCompactShort(in, isCompressed));
            msg.depthLevel = in.readByte();
            msg.flags = in.readByte();

            // A compact int sits between the flags and the entry count; it is read only to move
            // the stream past it.
            BinaryUtil.readCompactInt(in, msg.compactInts);

            // readShort is signed, so a count above 32767 comes out negative and the loop reads no
            // entries.
            int totalEntries = in.readShort();
            for (int i = 0; i < totalEntries; i++) {
                OrderBookEntry entry = OrderBookEntry.parseOrderBookEntry(in, msg);
                msg.levels.add(entry);
            }

            return msg;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
