package com.brabetix.streaming.mymenu.notification.model;

import app.alert2.ActionItem;

/**
 * One action button of a notification, read by Gson from the message's "actions" JSON. The fields
 * and their JSON names are ActionItem's; this copy reads them under the JSON names.
 */
public class NotiAction extends ActionItem {

    public String getAction_type() {
        return getActionType();
    }

    public String getDisplay_text() {
        return getDisplayText();
    }

    public String getContent_id() {
        return getContentId();
    }

    public String getSource_id() {
        return getSourceId();
    }

    public String getLink_url() {
        return getLinkUrl();
    }

    public String getScreener_id() {
        return getScreenerId();
    }
}
