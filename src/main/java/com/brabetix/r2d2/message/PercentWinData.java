package com.brabetix.r2d2.message;

import app.model7.MessageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The bars of the DCA win-rate chart. Each item carries its label, its sign, and its rate in the
 * buy-volume fields; PercentWinChart draws them as its price levels.
 */
public class PercentWinData {
    public final List<PercentWinItem> items = new ArrayList<>();

    /** One bar, in the volume fields of a price level. */
    public static class PercentWinItem {
        public String label;
        public boolean isHighlight;
        public boolean isPositivePLRate;
        public long buyVol;
        public long totalVol;
        public int buyDeal;
        public long sellVol;
        public int sellDeal;
    }

    /** The same bars as the order-book levels PercentWinChart draws: label, sign and rate. */
    public OrderBookMessage3 toOrderBook() {
        OrderBookMessage3 message = new OrderBookMessage3();
        message.levels.clear();
        for (PercentWinItem item : items) {
            MessageOptions option = new MessageOptions();
            option.text = item.label;
            option.flag = item.isPositivePLRate;
            option.quantity = item.buyVol;
            option.orderCount = item.totalVol;
            option.orderVolume = item.sellVol;
            message.levels.add(option);
        }
        return message;
    }
}
