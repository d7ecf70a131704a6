/*
 * Decodes a payload of type 21 into a symbol, chart and service types, flags and a list of trade
 * records. In the option byte, bit 0 chooses the symbol length encoding, bit 1 sets isCompressed
 * for the records' ints and bit 2 sets isDelayed for their longs. TradeRecord reads those flags,
 * the chart type and flags from this message, so all of them are set before the first record. Any
 * failure returns null.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

public final class StreamHeaderMessage implements TypedMessage {

    public byte messageType;
    public boolean isDelayed;
    public boolean isCompressed;
    public String symbol;
    public byte chartType;
    public byte serviceType;
    public byte flags;

    public final ArrayList<TradeRecord> entries = new ArrayList<>();

    @Override
    public byte getType() {
        return messageType;
    }

    public static StreamHeaderMessage parseStreamHeader(byte[] payload) {
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(payload);
            DataInputStream in = new DataInputStream(bis);

            StreamHeaderMessage msg = new StreamHeaderMessage();
            in.readShort(); // leading short is not used
            msg.messageType = in.readByte();
            if (msg.messageType != 21) {
                return null;
            }

            byte options = in.readByte();
            boolean compactLength = (options & 0x01) > 0;
            msg.isCompressed = (options & 0x02) > 0;
            msg.isDelayed = (options & 0x04) > 0;

            String symbolId = BinaryUtil.readString(in, BinaryUtil.readCompactShort(in, compactLength));
            msg.symbol = symbolId;

            msg.chartType = in.readByte();
            msg.serviceType = in.readByte();
            // The byte after serviceType is stepped over; without this read, flags would take that
            // byte's value and every record would be read out of place.
            in.readByte();
            msg.flags = in.readByte();
            int totalEntries = in.readShort();

            for (int i = 0; i < totalEntries; i++) {
                TradeRecord entry = TradeRecord.parseTradeRecord(in, msg);
                msg.entries.add(entry);
            }

            return msg;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
