package com.brabetix.streaming.content.web;

import appcontext.AppContextHolder;

import com.brabetix.streaming.content.model.SenseContentData;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.util.RequestFactory;

/**
 * The address of the page that shows a sense message's content.
 */
public final class SenseUrlBuilder {

    private SenseUrlBuilder() {
    }

    /**
     * The sense detail request's URL for the message's symbol, content id and sense type (its
     * source); "" for a message that is not a sense message.
     */
    public static String buildUrl(StreamingNotifyMessage msg) {
        if (msg.type != StreamingNotifyMessage.Type.sense) {
            return "";
        }
        SenseContentData contentData = new SenseContentData();
        contentData.symbol = msg.symbol;
        contentData.contentId = msg.contentId;
        contentData.sourceId = msg.subTypeName;
        return RequestFactory.create(AppContextHolder.getInstance().context, contentData).buildUrl();
    }
}
