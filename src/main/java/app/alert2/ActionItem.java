/*
 * Holds one action entry read from JSON. Gson fills each private field from the key named in its
 * @SerializedName annotation. The class has only getters and no setters, so values change only
 * through deserialization. It implements Serializable, so whole instances can be written with Java
 * serialization.
 */
package app.alert2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ActionItem implements Serializable {
    @SerializedName("action_type")
    private String actionType;
    @SerializedName("screener_id")
    private String screenerId;
    @SerializedName("source_id")
    private String sourceId;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("display_text")
    private String displayText;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("detail")
    private String detail;

    /**
     * The no-argument constructor sets nothing, so any field whose key is absent from the JSON
     * stays null.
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
