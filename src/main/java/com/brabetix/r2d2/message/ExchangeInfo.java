/*
 * Decodes an exchange status block from the caller's binary stream, which must sit at the start of
 * the block. The block holds version numbers, depth and counts, session and time values, a list of
 * index entries and then a list of name-value pairs. read takes the fields in one fixed order. The
 * OrderRecord head supplies two flags: primary goes to each compact integer read and cancelled to
 * each string length read. findSymbol then looks up the parsed indices without regard to case.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import app.trading.IndexData;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

public final class ExchangeInfo {
    public int major;
    public int minor;
    public int maxDepth;
    public int bidCount;
    public int askCount;
    public int tradeCount;
    public int sessionId;
    public long timestamp;
    public int openTime;
    public int closeTime;
    public int phase;

    public final HashMap<String, IndexData> symbols = new HashMap<>();
    public final HashMap<String, NameValuePair> extra = new HashMap<>();

    public static ExchangeInfo read(DataInputStream input, OrderRecord head) throws IOException {
        ExchangeInfo body = new ExchangeInfo();

        body.major = input.readInt();
        body.minor = input.readInt();
        body.maxDepth = input.readInt();

        // Every compact read depends on the head flags, so reads that disagree with the stream
        // shift every field after them.
        body.bidCount = (int) BinaryUtil.readCompactInt(input, head.primary);
        body.askCount = (int) BinaryUtil.readCompactInt(input, head.primary);
        body.tradeCount = (int) BinaryUtil.readCompactInt(input, head.primary);

        body.sessionId = input.readInt();
        body.timestamp = input.readLong();

        body.openTime = (int) BinaryUtil.readCompactInt(input, head.primary);
        body.closeTime = (int) BinaryUtil.readCompactInt(input, head.primary);

        body.phase = (int) BinaryUtil.readCompactInt(input, head.primary);

        // The count is a signed byte, so at most 127 entries are read. A byte of 0x80 or above is
        // negative, and then the loop reads nothing.
        byte size = input.readByte();

        // symbols are keyed by their upper-case type
        for (int i = 0; i < size; i++) {
            IndexData data = new IndexData();
            data.indexType = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
            data.index = input.readInt();
            data.high = input.readInt();
            data.low = input.readInt();
            data.change = (int) BinaryUtil.readCompactInt(input, head.primary);
            data.highChange = (int) BinaryUtil.readCompactInt(input, head.primary);
            data.lowChange = (int) BinaryUtil.readCompactInt(input, head.primary);
            data.totalValue = input.readInt();
            data.gainers = (int) BinaryUtil.readCompactInt(input, head.primary);
            data.losers = (int) BinaryUtil.readCompactInt(input, head.primary);
            data.unchanged = (int) BinaryUtil.readCompactInt(input, head.primary);
            // Keys that differ only in case overwrite each other, and the later entry wins.
            // findSymbol upper-cases its argument in the same way, so "abc" finds an entry stored
            // under "ABC".
            String key = data.indexType.toUpperCase();
            body.symbols.put(key, data);
        }

        // The same signed-byte rule applies to this count. Pair names are kept as read, not
        // upper-cased, and a repeated name replaces the earlier pair.
        size = input.readByte();

        for (int i = 0; i < size; i++) {
            NameValuePair et = new NameValuePair();
            et.name = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
            et.value = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
            body.extra.put(et.name, et);
        }

        return body;
    }

    public final IndexData findSymbol(String key) {
        // An unknown key returns null, and a null key throws NullPointerException.
        return symbols.get(key.toUpperCase());
    }
}
