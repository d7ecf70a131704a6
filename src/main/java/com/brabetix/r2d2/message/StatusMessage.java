/*
 * Decodes a type 23 frame, keeping only the type and bit 0 of the flags byte as enabled. After the
 * flags it consumes a string of fixed length 8, then one length-prefixed string whose prefix
 * format follows enabled. A wrong type or a read failure returns null.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class StatusMessage
implements TypedMessage {
    public byte type;
    public boolean enabled;

    @Override
    public final byte getType() {
        return this.type;
    }

    public static StatusMessage parse(byte[] inputStream) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(inputStream);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            StatusMessage statusMessage = new StatusMessage();
            // Two leading bytes are consumed and not kept, so the type byte is read at offset 2.
            short s = dataInputStream.readShort();
            statusMessage.type = dataInputStream.readByte();
            if (statusMessage.type != 23) {
                return null;
            }
            int n = dataInputStream.readByte();
            statusMessage.enabled = (n & 1) > 0;
            BinaryUtil.readString(dataInputStream, 8);
            int n2 = BinaryUtil.readCompactShort(dataInputStream, statusMessage.enabled);
            String string = BinaryUtil.readString(dataInputStream, n2);
            return statusMessage;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
