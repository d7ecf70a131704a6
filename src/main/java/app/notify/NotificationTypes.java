/*
 * Maps a notification's type to the hashtag shown for it, using the fixed typeTags table.
 */
package app.notify;

import com.brabetix.streaming.notification.data.Notification2;

public final class NotificationTypes {
    public static final String[] typeTags = {"#MarketSummary", "#MostActiveVol", "#MostActiveVal", "#MatchedOrderAlert", "#PriceVolAlert", "#BrokerAnnoucement", "#TradingValByInvestorType", "#SETNews", "#ConditionalOrder", "#DCAOrder"};

    public static String getTypeTag(Notification2 notification) {
        Notification2.Type2 type = notification.type;
        Notification2.Type2 marketSummary = Notification2.Type2.market_summary;
        String[] tags = typeTags;
        // Checked in order: type order yields typeTags[3], "#MatchedOrderAlert"; price and volume
        // share index 4; sense returns the notification's own hashtag; any other type, or a null
        // type, yields an empty string.
        return type == marketSummary ? tags[0] : type == Notification2.Type2.most_active_volume ? tags[1] : type == Notification2.Type2.most_active_value ? tags[2] : type == Notification2.Type2.order ? tags[3] : (type == Notification2.Type2.price || type == Notification2.Type2.volume) ? tags[4] : type == Notification2.Type2.announcement ? tags[5] : type == Notification2.Type2.investor_type ? tags[6] : type == Notification2.Type2.news ? tags[7] : type == Notification2.Type2.condition_order ? tags[8] : type == Notification2.Type2.dca ? tags[9] : type == Notification2.Type2.sense ? notification.hashtag : "";
    }
}
