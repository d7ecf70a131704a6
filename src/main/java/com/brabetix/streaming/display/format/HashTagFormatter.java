package com.brabetix.streaming.display.format;

import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

/**
 * The tag line of a notification: a fixed tag per notification type, or the message's own
 * hashtag for sense content.
 */
public final class HashTagFormatter {

    private HashTagFormatter() {
    }

    public static String format(StreamingNotifyMessage message) {
        if (message.type == null) {
            return "";
        }
        switch (message.type) {
            case market_summary:
                return "#MarketSummary";
            case most_active_volume:
                return "#MostActiveVol";
            case most_active_value:
                return "#MostActiveVal";
            case order:
                return "#MatchedOrderAlert";
            case price:
            case volume:
                return "#PriceVolAlert";
            case announcement:
                return "#BrokerAnnoucement";
            case investor_type:
                return "#TradingValByInvestorType";
            case news:
                return "#SETNews";
            case condition_order:
                return "#ConditionalOrder";
            case dca:
                return "#DCAOrder";
            case sense:
                return message.hashtag2 != null ? message.hashtag2 : "";
            default:
                return "";
        }
    }
}
