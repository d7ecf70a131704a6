/*
 * Holds one trade for display and builds trades from a streamed AbstractMessage. fromMessage makes
 * one record per entry in codes. All records share the message's symbol, time, side, status, price
 * and amount, and differ only in quantity.
 */
package app.alert;

import com.brabetix.r2d2.message.AbstractMessage;

public final class TradeRecord {
    public double amount;
    public byte side;
    public double price;
    public int quantity;
    public int scale;
    public byte status;
    public String symbol;
    public String time;

    /**
     * Side codes run from 0 to 4, but fromMessage stores the raw byte in side without mapping it
     * to this enum.
     */
    public enum Side {
        BUY(0),
        SELL(1),
        SHORT(2),
        COVER(3),
        NON_SIDE(4);

        private int sideValue;

        Side(int sideValue) {
            this.sideValue = sideValue;
        }

        public int getSideValue() {
            return this.sideValue;
        }
    }

    public static TradeRecord[] fromMessage(AbstractMessage abstractMessage) {
        // Mode 0 fixes two decimals, while other modes take the decimal count from subMode.
        // Example: scale 2 and valueOne 12345 give a price of 123.45.
        int scale = abstractMessage.mode == 0 ? 2 : abstractMessage.subMode;
        double divisor = Math.pow(10.0d, scale);
        TradeRecord[] tradeRecordArr = new TradeRecord[abstractMessage.codes.length];
        for (int i = 0; i < abstractMessage.codes.length; i++) {
            TradeRecord tradeRecord = new TradeRecord();
            tradeRecord.symbol = abstractMessage.name;
            // Formats the three bytes as two-digit fields joined by colons, so 9, 5 and 7 give
            // 09:05:07.
            tradeRecord.time = String.format("%02d:%02d:%02d", Byte.valueOf(abstractMessage.formatA), Byte.valueOf(abstractMessage.formatB), Byte.valueOf(abstractMessage.formatC));
            tradeRecord.side = abstractMessage.scaleFirst;
            tradeRecord.price = abstractMessage.valueOne / divisor;
            tradeRecord.quantity = abstractMessage.codes[i];
            tradeRecord.amount = abstractMessage.valueTwo / divisor;
            tradeRecord.status = abstractMessage.scaleSecond;
            tradeRecord.scale = scale;
            tradeRecordArr[i] = tradeRecord;
        }
        return tradeRecordArr;
    }
}
