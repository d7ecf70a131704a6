package app.alert2;

import java.io.Serializable;

import json.FieldKey;

/**
 * Default serialization works only because every field is a String; a non-serializable field type
 * would break it.
 */
public class ActionItem implements Serializable {
    @FieldKey("action_type")
    private String actionType;
    @FieldKey("screener_id")
    private String screenerId;
    @FieldKey("source_id")
    private String sourceId;
    @FieldKey("symbol")
    private String symbol;
    @FieldKey("content_id")
    private String contentId;
    @FieldKey("display_text")
    private String displayText;
    @FieldKey("link_url")
    private String linkUrl;
    @FieldKey("detail")
    private String detail;

    /**
     * All fields stay null until set.
     */
    public ActionItem() {
    }

    public final String getActionType() {
        return this.actionType;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getDisplayText() {
        return this.displayText;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    public final String getScreenerId() {
        return this.screenerId;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final String getSymbol() {
        return this.symbol;
    }
}
