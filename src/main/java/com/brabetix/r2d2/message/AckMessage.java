/*
 * Decodes a binary message and keeps only its type byte, which must be 14, and a compression flag;
 * the rest of the frame is read and discarded. parse reads the bytes in big-endian order through a
 * DataInputStream. It returns null when the type byte differs or when any read fails, and it
 * prints the stack trace in the failure case.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class AckMessage implements TypedMessage {
    public byte type;

    public boolean compressed;

    public static AckMessage parse(byte[] bytes) {
        try {
            final ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
            final DataInputStream input = new DataInputStream(buffer);

            final AckMessage body = new AckMessage();
            // The first two bytes are skipped so that the type byte can be read.
            input.readShort();

            body.type = input.readByte();
            if (body.type != 14) {
                return null;
            }

            final byte doByteReader = input.readByte();
            // Only bit 0 of the flags byte counts, so 0x03 gives true and 0x02 gives false. The
            // flag is then passed to every readCompactShort call below.
            body.compressed = (doByteReader & 1) > 0;

            // the remaining fields are read but not kept
            BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, body.compressed));
            BinaryUtil.readString(input, 10);
            BinaryUtil.readString(input, 5);

            BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, body.compressed));
            BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, body.compressed));
            BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, body.compressed));
            // This final int is still read, so a frame that is too short throws EOFException here
            // and parse returns null.
            input.readInt();

            return body;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public byte getType() {
        return type;
    }
}
