package com.brabetix.streaming.content.web;

import android.content.Context;

import appcontext.AppContextHolder;

import io.sentry.SenseQuery;

import com.brabetix.streaming.content.model.SenseContentData;
import com.brabetix.streaming.notification.data.StreamingNotifyMessage;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;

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
        return create(AppContextHolder.getInstance().context, contentData).buildUrl();
    }

    /** The sense detail request for the content data's symbol, content id and source id. */
    public static ApiRequest create(Context context, SenseContentData contentData) {
        SenseQuery query = new SenseQuery();
        query.symbol = contentData.symbol;
        query.sourceId = contentData.sourceId;
        query.contentId = contentData.contentId;
        return ApiRequestFactory.buildSenseDataRequest(context, query);
    }
}
