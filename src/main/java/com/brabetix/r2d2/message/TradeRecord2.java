/*
 * Decodes a trade and statistics record whose layout depends on head.status and head.reason, or
 * builds a partial one from a DepthResponse quote. read always takes close, high, low and total
 * volume first, then blocks for each status in a fixed order. It passes head.compactInts,
 * head.compactLongs and head.isLogin to the integer, long and string length reads, and fields not
 * on the wire for a status keep their defaults. Prices are integers scaled by 10^decimals, as
 * fromQuote shows.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import marketdata.DepthResponse;
import java.io.DataInputStream;
import java.io.IOException;

public final class TradeRecord2 {
    public String symbol;
    public String market;
    public int closePrice;
    public int highPrice;
    public int lowPrice;
    public long totalVolume;
    public int tradeCount;
    public int bidQty;
    public int askQty;
    public int lastQty;
    public long netValue;
    public long totalNetValue;
    public int bidCount;
    public int askCount;
    public int openQty;
    public int closeQty;
    public int marginQty;
    public int sellQty;
    public int blockQty;
    public int reserveQty;
    public String remark;
    public int buyQty;
    public int shortQty;
    public int lendQty;
    public int typeCode;
    public int subType;

    /**
     * These two are set only by fromQuote; read never fills them.
     */
    public double totalValue;
    public double averageCost;

    public int change;
    public int percentChange;
    public int weightedPrice;
    public String description;
    public int settleQty;
    public int referencePrice;
    public int settlementPrice;
    public int exercisePrice;

    // not on the wire as far as the parser shows: the warrant underlying price (times 100), its
    // delta and implied volatility, and the option delta
    public int underlyingPrice;
    public int delta;
    public int impliedVolatility;
    public int tfexDelta;

    public static TradeRecord2 read(DataInputStream input, SessionMessage head) throws IOException {
        TradeRecord2 body = new TradeRecord2();

        // These four are read for every status, including values outside 0-3.
        body.closePrice = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        body.highPrice = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        body.lowPrice = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        body.totalVolume = BinaryUtil.readCompactLong(input, head.compactLongs);

        // The shared header for statuses 0-2 ends with four single bytes that are skipped.
        if (head.status == 0 || head.status == 1 || head.status == 2) {
            body.tradeCount = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.symbol = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
            body.market = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));
            input.readByte();
            input.readByte();
            input.readByte();
            input.readByte();
        }

        // Status 3 reads the same three quantities as status 0, but puts its long into
        // totalNetValue rather than netValue.
        if (head.status == 3) {
            body.bidQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.askQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.lastQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.totalNetValue = BinaryUtil.readCompactLong(input, head.compactLongs);
        }


        // For status 0 with reason 2 or 3, the rest of the stream is tradeCount, symbol, market,
        // four skipped bytes, bid, ask and last quantities, netValue, change, percentChange, two
        // skipped ints, then open, close, margin and sell quantities and a skipped fixed int.
        // Reason 4 ends instead with buyQty, and any other reason stops after the two skipped
        // ints.
        if (head.status == 0) {
            body.bidQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.askQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.lastQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.netValue = BinaryUtil.readCompactLong(input, head.compactLongs);
            body.change = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.percentChange = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            // read but not kept
            BinaryUtil.readCompactInt(input, head.compactInts);
            BinaryUtil.readCompactInt(input, head.compactInts);

            if (head.reason == 2 || head.reason == 3) {
                body.openQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
                body.closeQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
                body.marginQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
                body.sellQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
                // This one is a fixed four-byte int and does not depend on the compact flags.
                input.readInt();
            }

            if (head.reason == 4) {
                // buyQty is a fixed four-byte int here, unlike the compact reads above.
                body.buyQty = input.readInt();

            }

        }

        // Statuses 1 and 2 share this block. Status 2 then adds typeCode, subType and a skipped
        // int, so its full order after the header is short, lend, remark, block, reserve,
        // typeCode, subType and int.
        if (head.status == 1 || head.status == 2) {
            body.shortQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.lendQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.remark = BinaryUtil.readString(input, (int) BinaryUtil.readCompactShort(input, head.isLogin));

            body.blockQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.reserveQty = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        }

        if (head.status == 2) {
            body.typeCode = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.subType = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            input.readInt();
        }

        return body;
    }

    public static TradeRecord2 fromQuote(DepthResponse dep) {
        final byte digits = dep.getDecimals();
        TradeRecord2 body = new TradeRecord2();
        final Double close = dep.getQuote().getPrevClose();
        // A missing previous close becomes Integer.MIN_VALUE, the same marker that
        // ScaledPrices.scale uses. A close of 25.5 with 2 decimals gives 2550. Casting to int cuts
        // toward zero.
        body.closePrice = close == null ? Integer.MIN_VALUE : (int) (close * Math.pow(10, digits));
        body.highPrice = (int) (dep.getQuote().getHighPrice() * Math.pow(10, digits));
        body.lowPrice = (int) (dep.getQuote().getLowPrice() * Math.pow(10, digits));
        // Only close, high, low, volume and market are set here, alongside totalValue and
        // averageCost below. symbol and all the quantities keep their defaults.
        body.totalVolume = (long) dep.getQuote().getVolume();
        body.market = dep.getQuote().getMarket();

        body.totalValue = dep.getQuote().getVolume();
        // The quote's vwap is stored without scaling, unlike the prices above.
        body.averageCost =dep.getQuote().getVwap();
        return body;
    }

}
