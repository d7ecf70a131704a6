package com.brabetix.streaming.display.format;


import app.broker.BrokerConfig;
import app.broker.BrokerEntry;
import appcontext.AppContextHolder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage.SubType;

/**
 * The "source" line under sense content: a fixed label for news, channel, technical and IAA
 * content, and "From" the broker for a broker's own recommendation or research.
 */
public final class SenseSourceFormatter {

    private SenseSourceFormatter() {
    }

    public static String format(StreamingNotifyMessage message, String brokerCode) {
        SubType subType = message.subType;
        if (subType == SubType.set_news) {
            return AppContextHolder.getString(R.string.sense_source_set_news);
        }
        if (subType == SubType.money_channel) {
            return AppContextHolder.getString(R.string.sense_source_money_channel);
        }
        if (subType == SubType.technical_alert) {
            return AppContextHolder.getString(R.string.sense_source_settrade);
        }
        if (subType == SubType.iaa_consensus) {
            return AppContextHolder.getString(R.string.sense_source_iaa);
        }
        if (subType == SubType.today_recommended_stock || subType == SubType.broker_research) {
            return format(brokerCode);
        }
        return AppContextHolder.getString(R.string.sense_source_default);
    }

    /** "From -" with the broker's name in place of the hyphen; the plain label when no broker matches. */
    public static String format(String brokerCode) {
        String label = AppContextHolder.getString(R.string.sense_source_default);
        BrokerConfig config = ((StreamingApplication) AppContextHolder.getInstance().context
                .getApplicationContext()).appConfig;
        if (config != null && config.brokers != null) {
            for (BrokerEntry broker : config.brokers) {
                if (broker.brokerId.equals(brokerCode)) {
                    return label.replace("-", broker.brokerName);
                }
            }
        }
        return label;
    }
}
