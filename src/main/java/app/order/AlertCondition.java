/*
 * Lists fourteen alert conditions: a greater-or-equal and a less-or-equal pair for each of seven
 * quote values. Gson writes each constant under its own name, and fromRequestJsp turns lowercase
 * form codes into these constants.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public enum AlertCondition {
    /** Bid Price >= */
    @SerializedName(value = "BID_GE")
    BID_GE,

    /** Bid Price <= */
    @SerializedName(value = "BID_LE")
    BID_LE,

    /** Offer Price >= */
    @SerializedName(value = "OFFER_GE")
    OFFER_GE,

    /** Offer Price <= */
    @SerializedName(value = "OFFER_LE")
    OFFER_LE,

    /** Last Price >= */
    @SerializedName(value = "LAST_GE")
    LAST_GE,

    /** Last Price <= */
    @SerializedName(value = "LAST_LE")
    LAST_LE,

    /** High Price >= */
    @SerializedName(value = "HIGH_GE")
    HIGH_GE,

    /** High Price <= */
    @SerializedName(value = "HIGH_LE")
    HIGH_LE,

    /** Low Price >= */
    @SerializedName(value = "LOW_GE")
    LOW_GE,

    /** Low Price <= */
    @SerializedName(value = "LOW_LE")
    LOW_LE,

    /** Average Price >= */
    @SerializedName(value = "AVG_GE")
    AVG_GE,

    /** Average Price <= */
    @SerializedName(value = "AVG_LE")
    AVG_LE,

    /** Index >= */
    @SerializedName(value = "INDEX_GE")
    INDEX_GE,

    /** Index <= */
    @SerializedName(value = "INDEX_LE")
    INDEX_LE;

    /**
     * Matching is exact and case-sensitive. "bid_ge" gives BID_GE, but "BID_GE", " bid_ge" or any
     * unknown code falls through to null, as does a null input, so callers must handle a null
     * result.
     */
    public static AlertCondition fromRequestJsp(String value) {
        if (value == null) return null;

        switch (value) {
            case "bid_ge":
                return AlertCondition.BID_GE;

            case "bid_le":
                return AlertCondition.BID_LE;

            case "offer_ge":
                return AlertCondition.OFFER_GE;

            case "offer_le":
                return AlertCondition.OFFER_LE;

            case "last_ge":
                return AlertCondition.LAST_GE;

            case "last_le":
                return AlertCondition.LAST_LE;

            case "high_ge":
                return AlertCondition.HIGH_GE;

            case "high_le":
                return AlertCondition.HIGH_LE;

            case "low_ge":
                return AlertCondition.LOW_GE;

            case "low_le":
                return AlertCondition.LOW_LE;

            case "avg_ge":
                return AlertCondition.AVG_GE;

            case "avg_le":
                return AlertCondition.AVG_LE;

            case "index_ge":
                return AlertCondition.INDEX_GE;

            case "index_le":
                return AlertCondition.INDEX_LE;
        }
        // Reached for every code not listed in the switch; no exception is thrown for bad input.
        return null;
    }
}
