/*
 * Decodes a type 20 frame into a list of items. Each item is produced by
 * TickerDelayFunc.parseMessage reading from the same stream, with this message passed along. A
 * wrong type or any failure returns null after the trace is printed.
 */
package com.brabetix.r2d2.message;

import app.alert.TickerDelayFunc;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;

public final class SummaryListMessage
implements TypedMessage {
    public byte type;
    public boolean hasDetails;
    public final ArrayList items = new ArrayList();

    @Override
    public final byte getType() {
        return this.type;
    }

    public static SummaryListMessage parse(byte[] inputStream) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(inputStream);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            SummaryListMessage summaryListMessage = new SummaryListMessage();
            short s = dataInputStream.readShort();
            summaryListMessage.type = dataInputStream.readByte();
            if (summaryListMessage.type != 20) {
                return null;
            }
            int n = dataInputStream.readByte();
            summaryListMessage.hasDetails = (n & 1) > 0;
            // After the flags, one byte and one short are consumed before the two-byte item count.
            // A count that reads as negative skips the loop.
            s = dataInputStream.readByte();
            int n2 = dataInputStream.readShort();
            short s2 = dataInputStream.readShort();
            for (int i = 0; i < s2; ++i) {
                // Items lie back to back, so each parseMessage call must consume exactly one
                // item's bytes or every later item shifts.
                summaryListMessage.items.add(TickerDelayFunc.parseMessage(dataInputStream, summaryListMessage));
            }
            return summaryListMessage;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
