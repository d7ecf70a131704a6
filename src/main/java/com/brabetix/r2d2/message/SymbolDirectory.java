/*
 * Decodes a market totals block from the caller's binary stream. The block gives fixed totals for
 * the market, for futures and for call, put and total options, followed by a table of ColumnInfo
 * entries keyed by name. read takes everything in one fixed order and passes head.cancelled to
 * every string length read. getGroup and findEntry then look entries up by name.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

public final class SymbolDirectory {
    public int version;
    public int flags;
    public int totalMarketPre;
    public String totalMarketLastUpdate;
    public int totalFuturesVolume;
    public int totalFuturesExpandedPre;
    public int totalFuturesPre;
    public String totalFuturesLastUpdate;
    public int callOptionsVolume;
    public int callOptionsPre;
    public int callOptionsExpandedPre;
    public int putOptionsVolume;
    public int putOptionsPre;
    public int putOptionsExpandedPre;
    public int totalOptionsVolume;
    public int totalOptionsPre;
    public int totalOptionsExpandedPre;
    public String totalOptionsLastUpdate;
    public byte entryCount;

    public HashMap entries;

    public static SymbolDirectory read(DataInputStream input, OrderRecord head) throws IOException {
        SymbolDirectory body = new SymbolDirectory();
        // Plain readInt always takes four big-endian bytes, whatever the head flags say.
        body.version = input.readInt();
        body.flags = input.readInt();
        body.totalMarketPre = input.readInt();

        body.totalMarketLastUpdate = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
        body.totalFuturesVolume = input.readInt();
        body.totalFuturesExpandedPre = input.readInt();
        body.totalFuturesPre = input.readInt();

        body.totalFuturesLastUpdate = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
        body.callOptionsVolume = input.readInt();
        body.callOptionsPre = input.readInt();
        body.callOptionsExpandedPre = input.readInt();
        body.putOptionsVolume = input.readInt();
        body.putOptionsPre = input.readInt();
        body.putOptionsExpandedPre = input.readInt();
        body.totalOptionsVolume = input.readInt();
        body.totalOptionsPre = input.readInt();
        body.totalOptionsExpandedPre = input.readInt();

        body.totalOptionsLastUpdate = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));

        // bytes that are read but not kept
        input.readByte();
        input.readByte();
        input.readShort();

        // entryCount is a signed byte, so at most 127 entries are read. A value of 0x80 or more is
        // negative, and then no entries are read.
        body.entryCount = input.readByte();

        // entries is created only here, so it stays null on an object not built by read, and
        // findEntry allows for that.
        body.entries = new HashMap();

        for (int i = 0; i < body.entryCount; i++) {
            ColumnInfo data = new ColumnInfo();
            data.name = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
            data.title = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
            data.volume = input.readInt();
            data.expandedPre = input.readInt();
            data.pre = input.readInt();
            // A repeated name replaces the earlier entry, so the last one wins.
            body.entries.put(data.name, data);
        }

        return body;
    }

    public final ColumnInfo getGroup(String code) {
        // Same result as findEntry, under a second name.
        return findEntry(code);
    }

    public final ColumnInfo findEntry(String key) {
        // Returns null both when read never ran and when the name is absent. Every value that read
        // stores is a ColumnInfo, so the cast holds.
        if (entries == null || !entries.containsKey(key)) {
            return null;
        }
        return (ColumnInfo) entries.get(key);
    }
}
