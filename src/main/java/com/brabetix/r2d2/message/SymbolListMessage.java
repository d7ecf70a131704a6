/*
 * Decodes a type-17 frame into a list of dates. The header strings and numbers are read and
 * dropped, then a short count drives a loop that parses one day-month text per entry. Any failure,
 * including text the formatter cannot parse, prints the stack trace and returns null.
 */
package com.brabetix.r2d2.message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import app.binary.BinaryUtil;

public final class SymbolListMessage implements TypedMessage {
    public byte messageType; // 17
    public boolean hasUnicode;
    public final ArrayList entries = new ArrayList();

    public static SymbolListMessage parse(byte[] body) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(body);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            SymbolListMessage response = new SymbolListMessage();

            dataInputStream.readShort();
            response.messageType = dataInputStream.readByte(); // id
            if (response.messageType != 17) {
                return null;
            }
            byte flagBits = (byte) dataInputStream.readByte();

            response.hasUnicode = (flagBits & 1) > 0;

            short symbolSize = BinaryUtil.readCompactShort(dataInputStream, response.hasUnicode);
            BinaryUtil.readString(dataInputStream, symbolSize);
            short marketSize = BinaryUtil.readCompactShort(dataInputStream, response.hasUnicode);
            BinaryUtil.readString(dataInputStream, marketSize);
            dataInputStream.readInt();
            dataInputStream.readInt();
            dataInputStream.readLong();
            dataInputStream.readLong();
            // The count is a signed short, so zero or a negative value gives an empty list.
            int detailCount = dataInputStream.readShort();
            for (int i = 0; i < detailCount; i++) {
                dataInputStream.readInt();
                // Each entry is a dropped int followed by a string of size 6 for DAY_MONTH_FORMAT.
                // The resulting Date carries no year from the wire.
                Object entry = DateFormats.DAY_MONTH_FORMAT.parse(BinaryUtil.readString(dataInputStream, 6));
                response.entries.add(entry);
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
