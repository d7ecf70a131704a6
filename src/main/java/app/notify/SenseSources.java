/*
 * Picks the localized source label for a sense notification from its category, falling back to the
 * default label for non-sense notifications, other categories or unmatched brokers.
 */
package app.notify;


import appcontext.AppContextHolder;

import app.broker.BrokerConfig;
import app.broker.BrokerEntry;

import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.notification.data.Notification2;

public final class SenseSources {

    public static String getSenseSourceLabel(Notification2 notification, String brokerCode) {
        if (notification.type == Notification2.Type2.sense) {
            Notification2.Category category = notification.category;
            if (category == Notification2.Category.set_news) {
                return AppContextHolder.getString(R.string.sense_source_set_news);
            }
            if (category == Notification2.Category.money_channel) {
                return AppContextHolder.getString(R.string.sense_source_money_channel);
            }
            if (category == Notification2.Category.technical_alert) {
                return AppContextHolder.getString(R.string.sense_source_settrade);
            }
            if (category == Notification2.Category.iaa_consensus) {
                return AppContextHolder.getString(R.string.sense_source_iaa);
            }
            // Broker-sourced categories look the broker up in the application's config; the
            // application context must be a StreamingApplication for this cast to succeed.
            if (category == Notification2.Category.today_recommended_stock || category == Notification2.Category.broker_research) {
                BrokerConfig brokerConfig = ((StreamingApplication) AppContextHolder.getInstance().context.getApplicationContext()).appConfig;
                if (brokerConfig == null) {
                    return AppContextHolder.getString(R.string.sense_source_default);
                }
                for (BrokerEntry brokerEntry : brokerConfig != null ? brokerConfig.brokers : null) {
                    // Exact, case-sensitive match on broker id; a null brokerCode matches nothing,
                    // so the loop ends and the default label below is returned.
                    if (brokerEntry.brokerId.equals(brokerCode)) {
                        // Every "-" in the default label text is replaced by the matched broker's
                        // name.
                        return AppContextHolder.getString(R.string.sense_source_default).replace("-", brokerEntry.brokerName);
                    }
                }
            }

        }
        return AppContextHolder.getString(R.string.sense_source_default);
    }
}
