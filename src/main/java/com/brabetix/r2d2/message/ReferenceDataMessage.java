/*
 * Decodes a type 22 frame into three length-prefixed strings: symbol, name and description. Bit 0
 * of the flags byte, stored as hasHeader, is the format flag for all three length prefixes. A
 * different type or any read failure returns null after the trace is printed.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class ReferenceDataMessage
implements TypedMessage {
    public byte type;
    public boolean hasHeader;
    public String symbol;
    public String name;
    public String description;

    @Override
    public final byte getType() {
        return this.type;
    }

    public static ReferenceDataMessage parse(byte[] inputStream) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(inputStream);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            ReferenceDataMessage referenceDataMessage = new ReferenceDataMessage();
            // The two leading bytes are consumed and not kept, so the type byte is read at offset
            // 2.
            short s = dataInputStream.readShort();
            referenceDataMessage.type = dataInputStream.readByte();
            if (referenceDataMessage.type != 22) {
                return null;
            }
            int n = dataInputStream.readByte();
            // Other bits of the flags byte are ignored, so, for example, 0x03 and 0x01 decode
            // identically.
            referenceDataMessage.hasHeader = (n & 1) > 0;
            int n2 = BinaryUtil.readCompactShort(dataInputStream, referenceDataMessage.hasHeader);
            referenceDataMessage.symbol = BinaryUtil.readString(dataInputStream, n2);
            // The same variable is reused for each prefix, and each string's length is read just
            // before that string.
            n2 = BinaryUtil.readCompactShort(dataInputStream, referenceDataMessage.hasHeader);
            referenceDataMessage.name = BinaryUtil.readString(dataInputStream, n2);
            n2 = BinaryUtil.readCompactShort(dataInputStream, referenceDataMessage.hasHeader);
            referenceDataMessage.description = BinaryUtil.readString(dataInputStream, n2);
            return referenceDataMessage;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
