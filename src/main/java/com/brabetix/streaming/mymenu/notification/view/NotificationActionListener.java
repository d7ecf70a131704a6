package com.brabetix.streaming.mymenu.notification.view;

import android.view.View;

import com.brabetix.streaming.mymenu.notification.model.NotiAction;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;

/**
 * Receives the taps on a notification's action buttons. NotificationButton calls one method per
 * action_type; each hands on to the handler that the list implements.
 */
public interface NotificationActionListener {
    void onQuoteClick(StreamingNotifyMessage msg, NotiAction action);

    void onBuySellClick(StreamingNotifyMessage msg, NotiAction action);

    void onScreenerClick(StreamingNotifyMessage msg, NotiAction action);

    void onReadMoreClick(StreamingNotifyMessage msg, NotiAction action, View v);

    void onContentClick(StreamingNotifyMessage msg, NotiAction action, View v);

    void onDetailPageClick(StreamingNotifyMessage msg, NotiAction action, View v);

    /** action_type "page_quote" */
    default void onPageQuote(StreamingNotifyMessage msg, NotiAction action) {
        onQuoteClick(msg, action);
    }

    /** action_type "page_buysell" */
    default void onPageBuySell(StreamingNotifyMessage msg, NotiAction action) {
        onBuySellClick(msg, action);
    }

    /** action_type "page_sss": a stock screener */
    default void onPageSss(StreamingNotifyMessage msg, NotiAction action) {
        onScreenerClick(msg, action);
    }

    /** action_type "link": the page at link_url */
    default void onLink(StreamingNotifyMessage msg, NotiAction action, View v) {
        onReadMoreClick(msg, action, v);
    }

    /** action_type "sense_redirect": the sense content of content_id */
    default void onSenseRedirect(StreamingNotifyMessage msg, NotiAction action, View v) {
        onContentClick(msg, action, v);
    }

    /** action_type "text": the action's detail text on its own page */
    default void onText(StreamingNotifyMessage msg, NotiAction action, View v) {
        onDetailPageClick(msg, action, v);
    }
}
