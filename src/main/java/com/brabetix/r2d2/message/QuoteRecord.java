/*
 * Holds one instrument's high, low, last and previous prices, with optional list entries and
 * status strings. They are decoded either from a stream under a ResponseMessage's flags and
 * status, or from a DepthResponse snapshot. read follows the stream order strictly, and
 * fromSnapshot passes every price through scaleToInt.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import marketdata.DepthResponse;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class QuoteRecord {
    public int highPrice;
    public int lowPrice;
    public ArrayList levels;
    public byte flags;
    public short sequence;
    public boolean isSuspended;
    public int lastPrice;
    public int previousPrice;
    public int volume;
    public String symbol;
    public String market;
    public String status;

    // Scales a price to an integer with the given number of decimals; null maps to Integer.MIN_VALUE.
    public static int scaleToInt(Double value, byte decimals) {
        if (value == null) {
            return Integer.MIN_VALUE;
        }
        // The cast truncates toward zero: 12.5 with 2 decimals gives 1250, and 1.239 gives 123. A
        // product outside int range clamps to Integer.MAX_VALUE or MIN_VALUE under Java's
        // narrowing rule.
        return (int) (value * Math.pow(10.0, decimals));
    }

    /**
     * Field order is fixed by the stream. descriptor.status decides which blocks follow the high
     * and low prices, so the reads must not be reordered. A format outside 0 to 3 reads only the
     * two prices.
     */
    public static QuoteRecord read(DataInputStream inputStream, ResponseMessage descriptor) throws IOException {
        QuoteRecord record = new QuoteRecord();
        record.highPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        record.lowPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        if (descriptor.status == 0 || descriptor.status == 1 || descriptor.status == 2) {
            // The count is one unsigned byte read with InputStream.read, 0 to 255. At end of
            // stream the call returns -1, which, like 0, leaves levels null rather than empty.
            int count = inputStream.read();
            if (count > 0) {
                record.levels = new ArrayList();
                for (int i = 0; i < count; ++i) {
                    ArrayList levels = record.levels;
                    // Each entry is built from three length-prefixed strings in the order name,
                    // host, port.
                    ServerInfo entry = new ServerInfo();
                    // Entry string lengths are always read with the flag false, whatever
                    // descriptor.hasUnicode says.
                    int length = BinaryUtil.readCompactShort(inputStream, false);
                    entry.name = BinaryUtil.readString(inputStream, length);
                    length = BinaryUtil.readCompactShort(inputStream, false);
                    entry.host = BinaryUtil.readString(inputStream, length);
                    length = BinaryUtil.readCompactShort(inputStream, false);
                    entry.port = BinaryUtil.readString(inputStream, length);
                    levels.add(entry);
                }
            }
        }
        // Status 0 carries one long between the levels and lastPrice; it is consumed and not kept.
        if (descriptor.status == 0) {
            BinaryUtil.readCompactLong(inputStream, descriptor.useWideLongs);
        }
        if (descriptor.status == 0 || descriptor.status == 3) {
            record.lastPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
        }
        // Statuses 1 and 2 read the previous price, the volume and a prefixed symbol, then
        // readString with fixed lengths of 10 and 5 around the flags byte, and a final 10-length
        // string that is consumed only.
        if (descriptor.status == 1 || descriptor.status == 2) {
            record.previousPrice = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
            record.volume = BinaryUtil.readCompactInt(inputStream, descriptor.useWideInts);
            int length = BinaryUtil.readCompactShort(inputStream, descriptor.hasUnicode);
            record.symbol = BinaryUtil.readString(inputStream, length);
            record.market = BinaryUtil.readString(inputStream, 10);
            record.flags = inputStream.readByte();
            record.status = BinaryUtil.readString(inputStream, 5);
            BinaryUtil.readString(inputStream, 10);
        }
        // Only status 2 ends with a suspended boolean and a two-byte sequence.
        if (descriptor.status == 2) {
            record.isSuspended = inputStream.readBoolean();
            record.sequence = inputStream.readShort();
        }
        return record;
    }

    public static QuoteRecord fromSnapshot(DepthResponse response) {
        byte decimals = response.getDecimals();
        QuoteRecord record = new QuoteRecord();
        // A missing price becomes Integer.MIN_VALUE through scaleToInt, and previousPrice copies
        // lastPrice, so the two are equal after a snapshot.
        record.lastPrice = QuoteRecord.scaleToInt(response.getQuote().getLastPrice(), decimals);
        record.highPrice = QuoteRecord.scaleToInt(response.getQuote().getHighPrice(), decimals);
        record.lowPrice = QuoteRecord.scaleToInt(response.getQuote().getLowPrice(), decimals);
        record.previousPrice = record.lastPrice;
        return record;
    }
}
