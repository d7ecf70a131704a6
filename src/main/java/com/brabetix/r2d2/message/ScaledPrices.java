/*
 * Holds prices as integers scaled by a count of decimal places. It is filled either from a binary
 * stream by read, whose fields depend on head.status, or from a DepthResponse quote by fromQuote.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import marketdata.DepthResponse;
import java.io.DataInputStream;
import java.io.IOException;

public final class ScaledPrices {
    public int last;
    public int bid;
    public int ask;
    public int bidVol;
    public int askVol;
    public int minLot;
    public int maxLot;
    /** Dynamic field 8; not on the wire as far as the parser shows. */
    public int market;

    public static int scale(Double d, byte digits){
        if (d == null) {
            return Integer.MIN_VALUE;
        }
        // Multiplies by 10^digits and cuts off toward zero, so 12.345 with 2 digits gives 1234.
        // Floating-point error can lose a unit: 0.29 times 100 is 28.999999999999996, which gives
        // 28. A null input returns Integer.MIN_VALUE as a marker for a missing price.
        return (int) (d * Math.pow(10, digits));
    }

    public static ScaledPrices read(DataInputStream input, SessionMessage head) throws IOException {
        ScaledPrices body = new ScaledPrices();
        // last, bid and ask are read for every status. The two volumes are read only for statuses
        // 0-2 and the two lots only for 1 and 2, so status 3 reads just these three values.
        body.last = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        body.bid = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        body.ask = (int) BinaryUtil.readCompactInt(input, head.compactInts);

        if (head.status == 0 || head.status == 1 || head.status == 2) {
            body.bidVol = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.askVol = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        }

        if (head.status == 1 || head.status == 2) {
            body.minLot = (int) BinaryUtil.readCompactInt(input, head.compactInts);
            body.maxLot = (int) BinaryUtil.readCompactInt(input, head.compactInts);
        }

        return body;
    }

    public static ScaledPrices fromQuote(DepthResponse dep) {
        final byte digits = dep.getDecimals();
        ScaledPrices body = new ScaledPrices();
        // A null price on the quote becomes Integer.MIN_VALUE through scale, not zero.
        body.last = scale(dep.getQuote().getLastPrice(), digits);
        body.bid = scale(dep.getQuote().getBidPrice(), digits);
        body.ask = scale(dep.getQuote().getAskPrice(), digits);
        body.bidVol = 0;
        body.askVol = 0;
        body.maxLot = body.last;

        return body;
    }



}
