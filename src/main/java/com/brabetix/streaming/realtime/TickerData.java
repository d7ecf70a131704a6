/*
 * Turns one TickerMessage into an array of TickerData, one entry per element of msg.volumes. All
 * entries share the message's symbol, time, side and price precision and differ only in volume.
 */
package com.brabetix.streaming.realtime;

import com.brabetix.r2d2.message.TickerMessage;

public final class TickerData {

    /**
     * Names the side codes 0 to 4; fromMessage copies the raw side byte and does not use this
     * enum.
     */
    public enum SideEnum {
        BUY(0),
        SELL(1),
        SHORT(2),
        COVER(3),
        NON_SIDE(4);

        int code;

        SideEnum(int code) {
            this.code = code;
        }
    }

    public String symbol;
    public String time;
    public byte side;
    public double price;
    public int volume;
    public double high;
    public double low;
    public int decimals;

    /**
     * With decimalsFlag 0, a price of 12345 becomes 12345 / 10^2 = 123.45, and high and low are
     * scaled the same way.
     */
    public static TickerData[] fromMessage(TickerMessage msg) {
        // two decimals unless the message carries its own precision
        byte dPx = msg.decimalsFlag == 0 ? 2 : msg.priceDecimals;
        // Math.pow returns 10 raised to the number of decimals, for example 100.0 for two
        // decimals.
        double px_base = Math.pow(10, dPx);
        // The array has one slot per volume, so an empty volumes array yields an empty result.
        TickerData[] tickers = new TickerData[msg.volumes.length];
        for (int i = 0; i < msg.volumes.length; i++) {
            TickerData ticker = new TickerData();
            ticker.symbol = msg.symbol;
            // Each part is zero-padded to two digits, so 9, 5 and 3 give "09:05:03".
            ticker.time = String.format("%02d:%02d:%02d", msg.hour, msg.minute, msg.second);
            ticker.side = msg.side;
            // The cast to double before dividing keeps the fraction that integer division would
            // drop.
            ticker.price = (double) msg.price / px_base;
            ticker.volume = msg.volumes[i];
            ticker.high = (double) msg.high / px_base;
            ticker.low = (double) msg.low / px_base;
            // The number of decimals used for scaling is stored with each entry, so it can be
            // shown with the precision it was scaled by.
            ticker.decimals = dPx;

            tickers[i] = ticker;
        }

        return tickers;
    }
}
