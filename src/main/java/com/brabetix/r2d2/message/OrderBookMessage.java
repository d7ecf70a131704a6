/*
 * Decodes a type 26 frame. parse reads two lead bytes, the type, and a flags byte whose bits 0, 1
 * and 2 are the format flags for length prefixes, ints and longs. It then reads a long run of
 * fixed-order strings, bytes, shorts, ints and longs, and finally a counted list of entries. The
 * message keeps only the type, the three flags and one object per listed entry. A wrong type or
 * any read failure returns null.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

public final class OrderBookMessage
implements TypedMessage {
    public byte type;
    public boolean useUnicode;
    public boolean useCompactInts;
    public boolean useLongFields;
    /**
     * Raw list; parse appends one object for each entry counted in the frame.
     */
    public final ArrayList orderEntries = new ArrayList();

    @Override
    public final byte getType() {
        return this.type;
    }

    public static OrderBookMessage parse(byte[] inputStream) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(inputStream);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            OrderBookMessage orderBookMessage = new OrderBookMessage();
            // The first two bytes are consumed and not kept, and the type follows at offset 2.
            short s = dataInputStream.readShort();
            orderBookMessage.type = dataInputStream.readByte();
            if (orderBookMessage.type != 26) {
                return null;
            }
            // Only bits 0 to 2 are used. For example, 0x05 sets useUnicode and useLongFields but
            // not useCompactInts.
            int n = dataInputStream.readByte();
            orderBookMessage.useUnicode = (n & 1) > 0;
            orderBookMessage.useCompactInts = (n & 2) > 0;
            orderBookMessage.useLongFields = (n & 4) > 0;
            int n2 = BinaryUtil.readCompactShort(dataInputStream, orderBookMessage.useUnicode);
            String string = BinaryUtil.readString(dataInputStream, n2);
            // Two single bytes sit between the two strings, and both are consumed so that the
            // second length prefix is read in place.
            byte by = dataInputStream.readByte();
            by = dataInputStream.readByte();
            n2 = BinaryUtil.readCompactShort(dataInputStream, orderBookMessage.useUnicode);
            String string2 = BinaryUtil.readString(dataInputStream, n2);
            int n3 = BinaryUtil.readCompactInt(dataInputStream, orderBookMessage.useCompactInts);
            int n4 = BinaryUtil.readCompactInt(dataInputStream, orderBookMessage.useCompactInts);
            // Five two-byte big-endian shorts whose size the flags do not change.
            int n5 = dataInputStream.readShort();
            int n6 = dataInputStream.readShort();
            int n7 = dataInputStream.readShort();
            int n8 = dataInputStream.readShort();
            int n9 = dataInputStream.readShort();
            int n10 = BinaryUtil.readCompactInt(dataInputStream, orderBookMessage.useCompactInts);
            // Fourteen longs follow, each read with useLongFields as the flag. Their count and
            // order must match the stream, or the entry count byte after them is read from the
            // wrong place.
            long l = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l2 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l3 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l4 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l5 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l6 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l7 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l8 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l9 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l10 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l11 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l12 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l13 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            long l14 = BinaryUtil.readCompactLong(dataInputStream, orderBookMessage.useLongFields);
            // The count is one signed byte, so any byte of 0x80 or above reads as negative and the
            // loop runs zero times.
            short s2 = (short)dataInputStream.readByte();
            for (int i = 0; i < s2; ++i) {
                // Each iteration consumes one length-prefixed string and one integer, and appends
                // one new object.
                Pdf417Writer entry = new Pdf417Writer(0);
                int n11 = BinaryUtil.readCompactShort(dataInputStream, orderBookMessage.useUnicode);
                BinaryUtil.readString(dataInputStream, n11);
                BinaryUtil.readCompactInt(dataInputStream, orderBookMessage.useCompactInts);
                orderBookMessage.orderEntries.add(entry);
            }
            return orderBookMessage;
        }
        catch (Exception exception) {
            // Truncated input ends here as an EOFException: the trace is printed and null is
            // returned, so callers must check for null.
            exception.printStackTrace();
            return null;
        }
    }
}
