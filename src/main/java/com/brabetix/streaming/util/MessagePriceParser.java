/*
 * Reads a price as a double from a session message. It takes the portfolio record's close price,
 * treats Integer.MIN_VALUE as no value, and scales the result by status: status 0 divides by 100,
 * and status 1 or 2 divides by 10 to the power of the message version. A zero result falls back to
 * the header's value with the same scaling. NaN is returned when there is no portfolio record, or
 * when the header value for status 1 or 2 is the sentinel.
 */
package com.brabetix.streaming.util;

import com.brabetix.r2d2.message.ScaledPrices;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.TradeRecord2;

public final class MessagePriceParser {
    public static double getPrice(SessionMessage msg) {
        TradeRecord2 record = msg.portfolio;
        if (record == null) {
            return Double.NaN;
        }
        int rawPrice = record.closePrice;
        // The sentinel becomes 0.0 so that the header fallback below is tried.
        double price = rawPrice == -2147483648 ? 0.0 : rawPrice;
        if (msg.status == 0) {
            price /= 100.0;
        } else if (price != 0.0 && (msg.status == 1 || msg.status == 2)) {
            // For example, a raw price of 12345 with version 2 gives 123.45. Any other status
            // leaves the raw value unscaled.
            price /= Math.pow(10, msg.version);
        }
        if (price == 0.0 || price == -2.147483648E9f) {
            ScaledPrices header = msg.header;
            if (header != null) {
                if (msg.status == 0) {
                    // For status 0 the fallback uses header.last over 100 without a sentinel
                    // check. If the header is null or the status is some other value, the zero
                    // price is returned.
                    return header.last / 100.0;
                }
                if (msg.status == 1 || msg.status == 2) {
                    int lastPrice = header.maxLot;
                    if (lastPrice == -2147483648) {
                        return Double.NaN;
                    }
                    return lastPrice / Math.pow(10, msg.version);
                }
            }
        }
        return price;
    }
}
