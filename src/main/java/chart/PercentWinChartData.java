package chart;

import com.brabetix.r2d2.message.OrderBookMessage3;

import java.util.ArrayList;
import java.util.List;

import app.model7.MessageOptions;

/**
 * The bars of the back test's win-rate chart. PercentWinChart draws them as the price levels
 * toOrderBook() gives: label, sign and rate.
 */
public class PercentWinChartData {
    public final List<PercentWinItem> items = new ArrayList<>();

    /** One bar: date is its label (the profit/loss band), type whether the band is a gain. */
    public static class PercentWinItem {
        public boolean type;
        public String date;
        public long total;
        public long value;
        public long winValue;
    }

    public OrderBookMessage3 toOrderBook() {
        OrderBookMessage3 message = new OrderBookMessage3();
        message.levels.clear();
        for (PercentWinItem item : items) {
            MessageOptions option = new MessageOptions();
            option.text = item.date;
            option.flag = item.type;
            option.quantity = item.value;
            option.orderCount = item.total;
            option.orderVolume = item.winValue;
            message.levels.add(option);
        }
        return message;
    }
}
