/*
 * Decodes a type-11 order-book frame. The frame holds a header with symbol and mode, then a run of
 * skipped header values, then a counted list of PriceLevel entries. Bits 0, 1 and 2 of the flag
 * byte are stored before any width-dependent read, because both this parser and PriceLevel.parse
 * consult them for every later compact int and long. Any read failure prints the stack trace and
 * returns null.
 */
package com.brabetix.r2d2.message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import app.binary.BinaryUtil;

public final class OrderBookMessage3 implements TypedMessage {
    public byte messageType; // 11
    public String symbol;
    public byte mode;
    public byte modeDetail;
    public final ArrayList levels = new ArrayList();
    public boolean hasUnicode;
    public boolean useWideInts;
    public boolean useWideLongs;

    public static OrderBookMessage3 parse(byte[] body) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(body);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            OrderBookMessage3 response = new OrderBookMessage3();

            dataInputStream.readShort();
            response.messageType = dataInputStream.readByte(); // id
            if (response.messageType != 11) {
                return null;
            }
            byte flagBits = (byte) dataInputStream.readByte();

            // Example: flag byte 0x06 sets useWideInts and useWideLongs but leaves hasUnicode
            // false.
            response.hasUnicode = (flagBits & 1) > 0;
            response.useWideInts = (flagBits & 2) > 0;
            response.useWideLongs = (flagBits & 4) > 0;

            short symbolSize = BinaryUtil.readCompactShort(dataInputStream, response.hasUnicode);
            response.symbol = BinaryUtil.readString(dataInputStream, symbolSize);
            response.mode = (byte) dataInputStream.readByte();

            // modeDetail is read only for modes 1 and 2; for any other mode it stays 0.
            if (response.mode == 1 || response.mode == 2) {
                response.modeDetail = (byte) dataInputStream.readByte();
            }
            // These header values are read only to stay aligned: one compact int, four compact
            // longs, four bytes, then one more compact int.
            BinaryUtil.readCompactInt(dataInputStream, response.useWideInts);
            BinaryUtil.readCompactLong(dataInputStream, response.useWideLongs);
            BinaryUtil.readCompactLong(dataInputStream, response.useWideLongs);
            BinaryUtil.readCompactLong(dataInputStream, response.useWideLongs);
            BinaryUtil.readCompactLong(dataInputStream, response.useWideLongs);
            dataInputStream.readByte();
            dataInputStream.readByte();
            dataInputStream.readByte();
            dataInputStream.readByte();
            BinaryUtil.readCompactInt(dataInputStream, response.useWideInts);

            // The level count goes through the string-length reader with hasUnicode, not through
            // the int-width flag. A count of zero or below leaves levels empty.
            short levelCount = BinaryUtil.readCompactShort(dataInputStream, response.hasUnicode);
            for (int i = 0; i < levelCount; i++) {
                // Each level continues on the same stream and reads the widths from this response,
                // so the flags must already be set.
                response.levels.add(PriceLevel.parse(dataInputStream, response));
            }

            // Mode 2 ends with one more boolean, which is read and dropped.
            if (response.mode == 2) {
                dataInputStream.readBoolean();
            }
            return response;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    @Override
    public final byte getType() {
        return (byte) messageType;
    }
}
