/*
 * Decodes a type 3 or type 4 binary frame into a subclass the caller chooses. parse creates the
 * instance by reflection and checks the type byte. It then reads a flags byte whose bits set the
 * format flags for later reads, and branches on type to read the value block. An unexpected type
 * gives null, and so does any read or reflection failure, after its stack trace is printed.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public abstract class AbstractMessage
implements TypedMessage {
    public byte type;
    public byte mode;
    public byte subMode;
    public boolean useWideInts;
    public boolean hasSuffix;
    public byte scaleFirst;
    public byte scaleSecond;
    public byte formatA;
    public byte formatB;
    public byte formatC;
    public String name;
    public int valueOne;
    public int valueTwo;
    public int sequenceNumber;
    public int[] codes;
    public boolean hasUnicode;
    /**
     * Passed to BinaryUtil.splitBits in parse; of the three results, only the first two are kept,
     * as scaleFirst and scaleSecond.
     */
    public static final int[] DEFAULT_SCALES = new int[]{5, 2, 1};

    @Override
    public final byte getType() {
        return this.type;
    }

    public static <T extends AbstractMessage> T parse(Class<T> clazz, byte[] inputStream) {
        // clazz needs an accessible no-argument constructor, otherwise newInstance throws and the
        // result is null.
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(inputStream);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            T t = clazz.newInstance();
            // The first two bytes are consumed and not kept, so the type byte sits at offset 2.
            short s = dataInputStream.readShort();
            t.type = dataInputStream.readByte();
            if (t.type != 3 && t.type != 4) {
                return null;
            }
            int n = dataInputStream.readByte();
            // Bit 0 is the flag for length prefixes, bit 1 for the value integers and bit 3 for
            // the codes; bit 2 is ignored. For example, 0x0B sets all three.
            t.hasUnicode = (n & 1) > 0;
            t.useWideInts = (n & 2) > 0;
            t.hasSuffix = (n & 8) > 0;
            t.mode = dataInputStream.readByte();
            // Two bytes follow the mode, and only the second is split; the first is read only to
            // step past it.
            byte n2 = dataInputStream.readByte();
            n2 = dataInputStream.readByte();
            byte[] byArray = BinaryUtil.splitBits(n2, DEFAULT_SCALES);
            t.scaleFirst = byArray[0];
            t.scaleSecond = byArray[1];
            byte by = byArray[2];
            // subMode is present only for modes 1 and 2. For any other mode it stays 0, and the
            // next bytes are the name's length prefix.
            if (t.mode == 1 || t.mode == 2) {
                t.subMode = dataInputStream.readByte();
            }
            int n3 = BinaryUtil.readCompactShort(dataInputStream, t.hasUnicode);
            t.name = BinaryUtil.readString(dataInputStream, n3);
            if (t.type == 4) {
                t.valueOne = BinaryUtil.readCompactInt(dataInputStream, t.useWideInts);
                t.valueTwo = BinaryUtil.readCompactInt(dataInputStream, t.useWideInts);
            } else {
                t.formatA = dataInputStream.readByte();
                t.formatB = dataInputStream.readByte();
                t.formatC = dataInputStream.readByte();
                t.valueOne = BinaryUtil.readCompactInt(dataInputStream, t.useWideInts);
                t.valueTwo = BinaryUtil.readCompactInt(dataInputStream, t.useWideInts);
                // A type 3 frame has a third integer, consumed here so that the sequence number is
                // read at the right offset.
                int n4 = BinaryUtil.readCompactInt(dataInputStream, t.useWideInts);
            }
            // This is a fixed four-byte big-endian int that the flags do not affect.
            t.sequenceNumber = dataInputStream.readInt();
            n3 = BinaryUtil.readCompactShort(dataInputStream, t.hasUnicode);
            // A count of 0 gives an empty array. A negative count makes the allocation throw, and
            // the catch turns that into null.
            t.codes = new int[n3];
            for (int i = 0; i < n3; ++i) {
                int n5 = BinaryUtil.readCompactInt(dataInputStream, t.hasSuffix);
                t.codes[i] = n5;
            }
            return t;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
