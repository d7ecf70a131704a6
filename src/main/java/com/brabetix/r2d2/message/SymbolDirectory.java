package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Fixed layout: every field is read unconditionally in this order, followed by entryCount column
 * entries.
 */
public final class SymbolDirectory {
    public int version;
    public int flags;
    public int recordCount;
    public String name;
    public int lotSize;
    public int tickSize;
    public int maxQty;
    public String isin;
    public int openFlag;
    public int closeFlag;
    public int minPrice;
    public int maxPrice;
    public int marginA;
    public int marginB;
    public int boardCode;
    public int sector;
    public int rank;
    public String remark;
    public byte entryCount;

    public HashMap entries;

    public static SymbolDirectory read(DataInputStream input, OrderRecord head) throws IOException {
        SymbolDirectory body = new SymbolDirectory();
        body.version = input.readInt();
        body.flags = input.readInt();
        body.recordCount = input.readInt();

        // Every length-prefixed string in this message takes its compact flag from head.cancelled.
        body.name = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
        body.lotSize = input.readInt();
        body.tickSize = input.readInt();
        body.maxQty = input.readInt();

        body.isin = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
        body.openFlag = input.readInt();
        body.closeFlag = input.readInt();
        body.minPrice = input.readInt();
        body.maxPrice = input.readInt();
        body.marginA = input.readInt();
        body.marginB = input.readInt();
        body.boardCode = input.readInt();
        body.sector = input.readInt();
        body.rank = input.readInt();

        body.remark = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));

        // bytes that are read but not kept
        input.readByte();
        input.readByte();
        input.readShort();

        // A signed byte: a count above 127 reads as negative and the loop below runs zero times.
        body.entryCount = input.readByte();

        body.entries = new HashMap();

        for (int i = 0; i < body.entryCount; i++) {
            ColumnInfo data = new ColumnInfo();
            data.name = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
            data.title = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.cancelled));
            data.width = input.readInt();
            data.minWidth = input.readInt();
            data.maxWidth = input.readInt();
            // Keyed by column name, so a repeated name replaces the earlier entry.
            body.entries.put(data.name, data);
        }

        return body;
    }

    /**
     * Returns null both before read has filled entries and when the key is absent.
     */
    public final ColumnInfo findEntry(String key) {
        if (entries == null || !entries.containsKey(key)) {
            return null;
        }
        return (ColumnInfo) entries.get(key);
    }
}
