/*
 * Decodes a type 19 frame. After the lead bytes, the type and a flags byte come two
 * length-prefixed strings and an integer, then a two-byte entry count. Each entry is a four-byte
 * int, two length-prefixed strings and two booleans, and one new object is appended to entries per
 * entry. A different type or a read failure returns null.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

public final class SecurityListMessage
implements TypedMessage {
    public byte type;
    public boolean hasDetails;
    public boolean hasHeader;
    public final ArrayList entries = new ArrayList();

    @Override
    public final byte getType() {
        return this.type;
    }

    public static SecurityListMessage parse(byte[] inputStream) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(inputStream);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            SecurityListMessage securityListMessage = new SecurityListMessage();
            short s = dataInputStream.readShort();
            securityListMessage.type = dataInputStream.readByte();
            if (securityListMessage.type != 19) {
                return null;
            }
            int n = dataInputStream.readByte();
            // Bit 0, hasHeader, is the format flag for every length prefix; bit 1, hasDetails, is
            // the flag for the integer before the count.
            securityListMessage.hasHeader = (n & 1) > 0;
            securityListMessage.hasDetails = (n & 2) > 0;
            int n2 = BinaryUtil.readCompactShort(dataInputStream, securityListMessage.hasHeader);
            String string = BinaryUtil.readString(dataInputStream, n2);
            n2 = BinaryUtil.readCompactShort(dataInputStream, securityListMessage.hasHeader);
            String string2 = BinaryUtil.readString(dataInputStream, n2);
            int n3 = BinaryUtil.readCompactInt(dataInputStream, securityListMessage.hasDetails);
            // The count is a signed two-byte value, so 0x8000 and above read as negative and skip
            // the loop; at most 32767 entries can be read.
            short s2 = dataInputStream.readShort();
            for (int i = 0; i < s2; ++i) {
                com.bumptech.glide.manager.a_2 entry = new com.bumptech.glide.manager.a_2();
                // Each iteration consumes a fixed four-byte int, two prefixed strings and two
                // one-byte booleans, in this order.
                int i2 = dataInputStream.readInt();
                int n4 = BinaryUtil.readCompactShort(dataInputStream, securityListMessage.hasHeader);
                BinaryUtil.readString(dataInputStream, n4);
                n4 = BinaryUtil.readCompactShort(dataInputStream, securityListMessage.hasHeader);
                BinaryUtil.readString(dataInputStream, n4);
                dataInputStream.readBoolean();
                dataInputStream.readBoolean();
                securityListMessage.entries.add(entry);
            }
            return securityListMessage;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
