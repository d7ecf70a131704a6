/*
 * Decodes a binary message whose type byte must be 13 into a list of records. Each record is read
 * by AztecBarcodeWriter.readFrom from the same stream, with this message passed along. A different
 * type byte or any failure returns null, and a failure also prints the stack trace.
 */
package com.brabetix.r2d2.message;

import app.barcode.AztecBarcodeWriter;
import app.binary.BinaryUtil;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

public final class ListMessage2 implements TypedMessage {
    public byte type;

    public boolean compressed;
    public final ArrayList items = new ArrayList();

    public static ListMessage2 parse(byte[] bytes) {
        try {
            final ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
            final DataInputStream input = new DataInputStream(buffer);

            final ListMessage2 body = new ListMessage2();
            // The two leading bytes are skipped to reach the type byte.
            input.readShort();
            body.type = input.readByte();
            if (body.type != 13) {
                return null;
            }

            final byte doByteReader = input.readByte();
            body.compressed = (doByteReader & 1) > 0;
            // The record count is a signed short, so a negative value reads no records. items is a
            // raw ArrayList, and callers must cast what they take out.
            final short numberOfStocks = BinaryUtil.readCompactShort(input, body.compressed);
            for (int i = 0; i < numberOfStocks; i++) {
                final AztecBarcodeWriter orderRecord = AztecBarcodeWriter.readFrom(input, body);
                body.items.add(orderRecord);
            }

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
