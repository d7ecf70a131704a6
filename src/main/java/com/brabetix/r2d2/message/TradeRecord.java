/*
 * Reads one trade record from a stream positioned inside a StreamHeaderMessage payload. It keeps
 * side, position, volume unit, price, quantity, fee and amount, and reads past the other values.
 * The header's isCompressed flag selects the int encoding and isDelayed selects the long encoding.
 * The header's chartType and flags decide how many trailing values the record has.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.DataInputStream;
import java.io.IOException;

public final class TradeRecord {

    public byte side;
    public byte position;
    public short volumeUnit;
    public int price;
    public int quantity;
    public int fee;
    public long amountValue;

    /**
     * Values below 10, negatives included, pass "0" as the prefix argument; 10 and above pass an
     * empty one.
     */
    public static String formatTwoDigits(byte value) {
        return value < 10
                ? androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(value, "0")
                : androidx.datastore.preferences.protobuf.TextAndMath.withPrefix(value, "");
    }

    public static TradeRecord parseTradeRecord(DataInputStream in, StreamHeaderMessage header) throws IOException {
        TradeRecord entry = new TradeRecord();
        entry.side = in.readByte();
        entry.position = in.readByte();
        entry.volumeUnit = in.readShort();

        // Values read without assignment are still consumed, so that the stream stays aligned for
        // the next field and the next record.
        BinaryUtil.readCompactInt(in, header.isCompressed);
        entry.price = BinaryUtil.readCompactInt(in, header.isCompressed);
        entry.quantity = BinaryUtil.readCompactInt(in, header.isCompressed);
        in.readShort();
        BinaryUtil.readCompactInt(in, header.isCompressed);
        BinaryUtil.readCompactInt(in, header.isCompressed);
        entry.amountValue = BinaryUtil.readCompactLong(in, header.isDelayed);

        if (header.chartType == 0) {
            BinaryUtil.readCompactInt(in, header.isCompressed);
        }

        // lowest flag bit marks additional per-entry values
        boolean hasComplexEntries = (header.flags & 1) == 1;

        // With flag bit 0 set, chart types 0 and 3 end with two longs and two shorts, none of them
        // stored. Types 1 and 2 end with two ints and two longs, and the second int is the fee.
        // Other chart types, or a clear bit, add nothing, so fee stays 0.
        if (hasComplexEntries && (header.chartType == 0 || header.chartType == 3)) {
            BinaryUtil.readCompactLong(in, header.isDelayed);
            BinaryUtil.readCompactLong(in, header.isDelayed);
            in.readShort();
            in.readShort();
        } else if (hasComplexEntries && (header.chartType == 1 || header.chartType == 2)) {
            BinaryUtil.readCompactInt(in, header.isCompressed);
            entry.fee = BinaryUtil.readCompactInt(in, header.isCompressed);
            BinaryUtil.readCompactLong(in, header.isDelayed);
            BinaryUtil.readCompactLong(in, header.isDelayed);
        }

        return entry;
    }
}
