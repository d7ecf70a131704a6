/*
 * Decodes one service-10 frame from a byte array into public fields in a single forward pass over
 * a DataInputStream. parse checks the type byte and keeps bit 0 of the flag byte, which it passes
 * to every string-length read. It then reads fixed-width fields in wire order and discards some to
 * stay aligned, while subMode decides which extra bytes are consumed before and after the volume
 * groups. A type other than 10 yields null, and so does any read failure, such as a body that is
 * too short, after its stack trace is printed.
 */
package com.brabetix.r2d2.message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import app.binary.BinaryUtil;

/**
 * Service 10, the quote screen's buy/sell volume section. The body holds three groups (symbol,
 * sector, market) of four longs and four bytes: buy, sell and non-side volume, then buy, sell and
 * non-side percent. The field names do not say so: bidPrice/askPrice, lastPrice/highPrice/lowPrice
 * and volume/turnover/averagePrice are the volumes, bidCount/askCount/flags, statusA/B/C and
 * exchange/board/session the percents, property and market the symbol and sector B/S volume texts.
 */
public final class MarketDataSnapshot implements TypedMessage {
    public byte messageType; // 10
    public String symbol;
    public byte subMode;
    public String market;
    public String property;
    public byte session;
    public long averagePrice;
    public long highPrice;
    public long lowPrice;
    public long lastPrice;
    public long bidPrice;
    public long askPrice;
    public byte bidCount;
    public byte askCount;
    public byte flags;
    public byte statusA;
    public byte statusB;
    public byte statusC;
    public long volume;
    public long turnover;
    public byte board;
    public byte exchange;

    public boolean hasUnicode;

    /**
     * Every field comes from one sequential pass, so the order of reads below must match the wire
     * layout byte for byte; moving or dropping any read shifts every later field.
     */
    public static MarketDataSnapshot parse(byte[] body) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(body);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            MarketDataSnapshot response = new MarketDataSnapshot();

            // Skips the two-byte prefix that comes ahead of the type byte.
            dataInputStream.readShort();
            response.messageType = dataInputStream.readByte(); // id
            if (response.messageType != 10) {
                return null;
            }
            // Only bit 0 is used here; bits 1 and 2, which OrderBookMessage3 reads as width flags,
            // are ignored because this frame uses fixed-width longs and bytes.
            byte flagBits = (byte) dataInputStream.readByte();

            response.hasUnicode = (flagBits & 1) > 0;

            short symbolSize = BinaryUtil.readCompactShort(dataInputStream, response.hasUnicode);
            response.symbol = BinaryUtil.readString(dataInputStream, symbolSize);
            response.subMode = (byte) dataInputStream.readByte();

            // Sub-modes 1 and 2 carry one extra byte after the sub-mode, which is read and
            // dropped; sub-mode 0 and any other value have none.
            if (response.subMode == 1 || response.subMode == 2) {
                dataInputStream.readByte();
            }
            short propSize = BinaryUtil.readCompactShort(dataInputStream, response.hasUnicode);
            response.property = BinaryUtil.readString(dataInputStream, propSize);
            short marketSize = BinaryUtil.readCompactShort(dataInputStream, response.hasUnicode);
            response.market = BinaryUtil.readString(dataInputStream, marketSize);

            // A discarded int sits between the header strings and the first group of longs.
            dataInputStream.readInt();
            // Each of the three groups is four longs followed by four bytes. The fourth long and
            // the fourth byte of every group are dropped, and the first group also drops its third
            // long.
            response.bidPrice = dataInputStream.readLong();
            response.askPrice = dataInputStream.readLong();
            dataInputStream.readLong();
            dataInputStream.readLong();
            response.bidCount = dataInputStream.readByte();
            response.askCount = dataInputStream.readByte();
            response.flags = dataInputStream.readByte();
            dataInputStream.readByte();
            response.lastPrice = dataInputStream.readLong();
            response.highPrice = dataInputStream.readLong();
            response.lowPrice = dataInputStream.readLong();
            dataInputStream.readLong();
            response.statusA = dataInputStream.readByte();
            response.statusB = dataInputStream.readByte();
            response.statusC = dataInputStream.readByte();
            dataInputStream.readByte();
            response.volume = dataInputStream.readLong();
            response.turnover = dataInputStream.readLong();
            response.averagePrice = dataInputStream.readLong();
            dataInputStream.readLong();
            // On the wire exchange comes before board, which is the reverse of their declaration
            // order.
            response.exchange = dataInputStream.readByte();
            response.board = dataInputStream.readByte();
            response.session = dataInputStream.readByte();
            dataInputStream.readByte();

            // Sub-mode 0 ends with four ints that are consumed but not kept; sub-mode 1 has no
            // trailing data.
            if (response.subMode == 0) {
                dataInputStream.readInt();
                dataInputStream.readInt();
                dataInputStream.readInt();
                dataInputStream.readInt();

            }
            // Sub-mode 2 ends with a boolean and then two blocks, each of four ints followed by
            // four bytes, all read and dropped.
            if (response.subMode == 2) {
                dataInputStream.readBoolean();
                dataInputStream.readInt();
                dataInputStream.readInt();
                dataInputStream.readInt();
                dataInputStream.readInt();

                dataInputStream.readByte();
                dataInputStream.readByte();
                dataInputStream.readByte();
                dataInputStream.readByte();

                dataInputStream.readInt();
                dataInputStream.readInt();
                dataInputStream.readInt();
                dataInputStream.readInt();

                dataInputStream.readByte();
                dataInputStream.readByte();
                dataInputStream.readByte();
                dataInputStream.readByte();
            }
            return response;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * For any object that parse returns this is 10, since any other type byte returns null before
     * this point.
     */
    @Override
    public final byte getType() {
        return (byte) messageType;
    }
}
